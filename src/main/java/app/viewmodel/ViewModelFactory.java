/*
 * Creates the view models in this package from one data source, choosing the class by kind.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.DataSource;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final DataSource dataSource;

    public ViewModelFactory(DataSource dataSource, int kind) {
        this.kind = kind;
        // kind only steers create.
        this.dataSource = dataSource;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Kind 0 builds an ItemListViewModel and every other kind builds a SearchViewModel. If the
        // requested class cannot hold the built one, create throws IllegalArgumentException. For
        // kind 1 and SearchViewModel.class, it returns a new SearchViewModel.
        switch (this.kind) {
            case 0:
                if (!modelClass.isAssignableFrom(ItemListViewModel.class)) {
                    throw new IllegalArgumentException();
                } else {
                    return new ItemListViewModel(this.dataSource);
                }
            default:
                if (!modelClass.isAssignableFrom(SearchViewModel.class)) {
                    throw new IllegalArgumentException();
                } else {
                    return new SearchViewModel(this.dataSource);
                }
        }
    }
}
