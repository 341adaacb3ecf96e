/*
 * Splits a tab's setup into initview for the view and initdata for its filling, called in that
 * order by the fragment lifecycle. onViewCreated only follows a non-null view, so initdata runs
 * only when initview, or an overriding onCreateView, gave one. The loading dialog belongs to one
 * view: onDestroyView dismisses and drops it, and the next startLoading builds a new one on the
 * current host.
 */
package com.jalvorio.androidx.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The tabs' common base: mContext (the host, set when the tab is attached), the hooks initview
 * (the tab's view, when a subclass does not inflate one in onCreateView) and initdata (run once the
 * view exists, from onViewCreated), and a loading indicator (startLoading/stopLoading).
 */
public class BaseFragment extends Fragment {

    /** The host screen, as a Context; set in onAttach. */
    protected Context mContext;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A subclass that overrides only initview gets its view shown through here.
        return initview();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initdata();
    }

    /** The tab's view; null here, for tabs that inflate theirs in onCreateView. */
    public View initview() {
        return null;
    }

    /** Fills the tab once its view exists; called from onViewCreated. Nothing here. */
    public void initdata() {
    }

    /** Shows the loading indicator with msg ("加载中..." when msg is empty). */
    public void startLoading(String msg) {
        // With no host, a finishing host or a detached tab no dialog can be shown, so the call is
        // dropped.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading indicator; does nothing when it is not shown. */
    public void stopLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()
                && getActivity() != null && !getActivity().isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Dropped so that a later view does not reuse a dialog built on an earlier host.
        loadingDialog = null;
        super.onDestroyView();
    }

    /** True when the app with this package name is installed. */
    public boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
