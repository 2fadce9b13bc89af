package com.elledor.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.elledor.baseui.activity.result.ActivityResultInfo;

import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Starts an activity for a caller, e.g.
 * DLMActivity.with(this).activity(LoginActivity.class).withString("k", "v").startResult().
 * With startResult() the started activity's result comes back, once, through the returned
 * Observable on the main thread. The caller is an activity (with(Context), which must then be a
 * FragmentActivity) or a fragment (with(Fragment)); the result is received by a headless fragment
 * added to that caller's fragment manager, so it lives and dies with the caller.
 */
public class DLMActivity {

    private static final int REQUEST_CODE = 0x0D1;

    private final Target mTarget;
    private final Intent mIntent = new Intent();

    private DLMActivity(Target target) {
        mTarget = target;
    }

    public static DLMActivity with(Context context) {
        return new DLMActivity(new ContextTarget(context));
    }

    public static DLMActivity with(Fragment fragment) {
        return new DLMActivity(new FragmentTarget(fragment));
    }

    public DLMActivity activity(Class<?> activityClass) {
        mIntent.setClass(mTarget.getContext(), activityClass);
        return this;
    }

    public DLMActivity withString(String key, String value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public DLMActivity withInt(String key, int value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public DLMActivity withBoolean(String key, boolean value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public DLMActivity withSerializable(String key, Serializable value) {
        mIntent.putExtra(key, value);
        return this;
    }

    /**
     * Starts the activity without waiting for a result.
     */
    public void start() {
        mTarget.startActivity(mIntent);
    }

    /**
     * Starts the activity for a result. The Observable emits one ActivityResultInfo when the
     * activity finishes, then completes. Subscribe right away: results are not replayed.
     */
    public Observable<ActivityResultInfo> startResult() {
        return mTarget.startActivityForResult(mIntent, REQUEST_CODE);
    }

    private static class ContextTarget implements Target {
        private final Context mContext;

        ContextTarget(Context context) {
            mContext = context;
        }

        @Override
        public void startActivity(Intent intent) {
            mContext.startActivity(intent);
        }

        @Override
        public Observable<ActivityResultInfo> startActivityForResult(Intent intent, int requestCode) {
            FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
            return ResultFragment.get(manager).start(intent, requestCode);
        }

        @Override
        public Context getContext() {
            return mContext;
        }
    }

    private static class FragmentTarget implements Target {
        private final Fragment mFragment;

        FragmentTarget(Fragment fragment) {
            mFragment = fragment;
        }

        @Override
        public void startActivity(Intent intent) {
            mFragment.startActivity(intent);
        }

        @Override
        public Observable<ActivityResultInfo> startActivityForResult(Intent intent, int requestCode) {
            return ResultFragment.get(mFragment.getChildFragmentManager()).start(intent, requestCode);
        }

        @Override
        public Context getContext() {
            return mFragment.getContext();
        }
    }

    /**
     * Headless fragment that starts activities for results and passes each result to the Subject
     * waiting for its request code. Public with a no-argument constructor so the fragment manager
     * can recreate it; a recreated one has no waiting Subjects and drops results.
     */
    public static class ResultFragment extends Fragment {
        private static final String TAG = "dlm_activity_result";

        private final SparseArray<PublishSubject<ActivityResultInfo>> mSubjects = new SparseArray<>();

        static ResultFragment get(FragmentManager manager) {
            ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                // Added at once, because startActivityForResult needs an attached fragment.
                manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            return fragment;
        }

        Observable<ActivityResultInfo> start(Intent intent, int requestCode) {
            PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
            mSubjects.put(requestCode, subject);
            startActivityForResult(intent, requestCode);
            return subject;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            PublishSubject<ActivityResultInfo> subject = mSubjects.get(requestCode);
            if (subject != null) {
                mSubjects.remove(requestCode);
                subject.onNext(new ActivityResultInfo(resultCode, data));
                subject.onComplete();
            }
        }
    }
}
