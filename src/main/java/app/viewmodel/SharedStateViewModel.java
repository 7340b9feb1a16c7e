package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

public final class SharedStateViewModel extends ViewModel {
    public final r_2<Integer> intLiveData;
    public final r_2<Boolean> boolLiveData;
    public final r_2<Object> objectLiveData;
    public final r_2<Object> otherObjectLiveData;
    public final r_2<Boolean> secondBoolLiveData;
    public final r_2<Boolean> thirdBoolLiveData;
    public int count;

    /**
     * All six holders start without a value and count starts at 0; nothing here sets either.
     */
    public SharedStateViewModel() {
        this.intLiveData = new r_2();
        this.boolLiveData = new r_2();
        this.objectLiveData = new r_2();
        this.otherObjectLiveData = new r_2();
        this.secondBoolLiveData = new r_2();
        this.thirdBoolLiveData = new r_2();
    }
}
