/*
 * Holds an empty ViewModel bound to the Application passed in, with no state or behaviour of its
 * own.
 */
package com.bh.model;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class HomePageViewModel extends AndroidViewModel {
    public HomePageViewModel(@NonNull Application application) {
        super(application);
    }
}
