/*
 * Builds the app's view models, giving each one the shared Application, and is passed to
 * ViewModelProviders by the base activity and fragment below. One process-wide instance is created
 * lazily with double-checked locking. create picks the concrete class by testing the requested
 * type against a fixed chain of isAssignableFrom checks, and throws for any type not in the chain.
 */
package com.nortavel.market.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.nortavel.market.classify.ClassifyViewModel;
import com.nortavel.market.classify.CreedDetailViewModel;
import com.nortavel.market.dati.DatiViewModel;
import com.nortavel.market.gift.GiftViewModel;
import com.nortavel.market.home.CityViewModel;
import com.nortavel.market.home.HomeClassifyViewModel;
import com.nortavel.market.home.HomeViewModel;
import com.nortavel.market.home.SearchViewModel;
import com.nortavel.market.login.LoginViewModel;
import com.nortavel.market.login.RegisterViewModel;
import com.nortavel.market.login.ResetPWViewModel;
import com.nortavel.market.message.MessageViewModel;
import com.nortavel.market.mine.MineViewModel;
import com.nortavel.market.mine.SettingViewModel;
import com.nortavel.market.mine.account.AccountViewModel;
import com.nortavel.market.mine.feedback.FeedbackViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed factory. The only context held is the Application, which lives as
     * long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;

    private final Application mApplication;


    /**
     * Only the first call's application is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static ViewModelFactory getInstance(Application application) {

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating a factory.
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the singleton, so the next getInstance builds a fresh factory with whatever
     * Application it is given.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private ViewModelFactory(Application application) {
        mApplication = application;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so the first match wins. For example, a request for ViewModel itself matches this first
        // branch and returns a HomeViewModel. A new view model needs its own branch here with an
        // Application constructor.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            //noinspection unchecked
            return (T) new HomeViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(MineViewModel.class)) {
            //noinspection unchecked
            return (T) new MineViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(SettingViewModel.class)) {
            //noinspection unchecked
            return (T) new SettingViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(ClassifyViewModel.class)) {
            //noinspection unchecked
            return (T) new ClassifyViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(GiftViewModel.class)) {
            //noinspection unchecked
            return (T) new GiftViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            //noinspection unchecked
            return (T) new FeedbackViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            //noinspection unchecked
            return (T) new LoginViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            //noinspection unchecked
            return (T) new RegisterViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(ResetPWViewModel.class)) {
            //noinspection unchecked
            return (T) new ResetPWViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(DatiViewModel.class)) {
            //noinspection unchecked
            return (T) new DatiViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(AccountViewModel.class)) {
            //noinspection unchecked
            return (T) new AccountViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(CreedDetailViewModel.class)) {
            //noinspection unchecked
            return (T) new CreedDetailViewModel(mApplication);
        }else if (modelClass.isAssignableFrom(MessageViewModel.class)) {
            //noinspection unchecked
            return (T) new MessageViewModel(mApplication);
        }else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            //noinspection unchecked
            return (T) new SearchViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(CityViewModel.class)) {
            //noinspection unchecked
            return (T) new CityViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(HomeClassifyViewModel.class)) {
            //noinspection unchecked
            return (T) new HomeClassifyViewModel(mApplication);
        } else {
            // Reached for any class not listed above, including a subclass of a listed view model.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
