/*
 * Holds six live data holders and a plain int counter as public fields. None of the holders gets a
 * value here, and count starts at zero. Nothing in this class links count to pickedCount.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class SharedStateViewModel extends ViewModel {
    public final MutableLiveData<Integer> pickedCount;
    public final MutableLiveData<Boolean> boolLiveData;
    public final MutableLiveData<Object> objectLiveData;
    public final MutableLiveData<Object> otherObjectLiveData;
    public final MutableLiveData<Boolean> secondBoolLiveData;
    public final MutableLiveData<Boolean> thirdBoolLiveData;
    public int count;

    public SharedStateViewModel() {
        this.pickedCount = new MutableLiveData();
        this.boolLiveData = new MutableLiveData();
        this.objectLiveData = new MutableLiveData();
        this.otherObjectLiveData = new MutableLiveData();
        this.secondBoolLiveData = new MutableLiveData();
        this.thirdBoolLiveData = new MutableLiveData();
    }
}
