/*
 * Builds a fragment whose view is a shared frame layout with the subclass layout inside it,
 * created once and then reused by later onCreateView calls. onCreateView inflates the frame, adds
 * the getContentView layout to its container, creates a loading dialog, binds views with
 * ButterKnife and hides the keyboard on touch-down. onLoad runs on the first resume only, and
 * lifecycle events are passed on to SytViewManager. showWaiting and hideWaiting use the dialog,
 * which exists only after onCreateView has run.
 */
package com.zl.cartoon.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.UIUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.control.SizeChangedFrameLayout;
import com.zl.cartoon.utils.LogUtil;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept for the fragment's lifetime, so a later onCreateView returns this same view instead of
     * inflating and binding again.
     */
    private View rootView;
    private SizeChangedFrameLayout flContainer;
    public Dialog mLoading;
    private Unbinder unbinder;

    /**
     * Cleared after the first onResume, so onLoad runs once per fragment instance and not on every
     * resume.
     */
    private boolean isFirstResume = true;

    private View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getActivity() != null) {
                    UIUtil.hideKeyboard(getActivity());
                }
            }

            // Returning false leaves the touch unconsumed, so the touched view still handles it
            // normally.
            return false;
        }
    };

    /**
     * Gives a subclass's inner views the same keyboard-hiding touch behaviour as the root.
     */
    protected void addHideKeyboardView(View view) {
        view.setOnTouchListener(hideKeyboardTouchListener);
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {

            // Inflated with no parent, so the frame is not attached here; the framework adds the
            // returned view to the container.
            rootView = LayoutInflater.from(UIUtil.getAppContext()).inflate(R.layout.fragment_base, null);

            flContainer = rootView.findViewById(R.id.fl_container);

            // Created only on the first view creation, so mLoading stays null until onCreateView
            // has run.
            mLoading = AlertDialogManager.createLoadingDialog(getActivity());

            // Must come after flContainer is found, because it adds into it, and before
            // ButterKnife.bind, so bindings can reach views in the subclass layout.
            createContentView();

            rootView.setOnTouchListener(hideKeyboardTouchListener);

            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SytViewManager.onDestroy(this);

        // unbinder is null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        SytViewManager.onPause(this);
    }

    @Override
    public void onResume() {
        LogUtil.d("FRAGMENT", "onResume");
        if (isFirstResume) {
            LogUtil.d("FRAGMENT", "onLoad");
            // onLoad runs before super.onResume and before SytViewManager hears of the resume.
            onLoad();
            isFirstResume = false;
        }
        super.onResume();
        SytViewManager.onResume(this);
    }

    public void showWaiting(String msg) {
        mLoading.show();
    }

    private void createContentView() {

        // Inflates the subclass layout with the application context and adds it to the container
        // with default layout params.
        flContainer.addView(View.inflate(UIUtil.getAppContext(), getContentView(), null));
    }



    protected abstract int getContentView();

    protected abstract void onLoad();
}
