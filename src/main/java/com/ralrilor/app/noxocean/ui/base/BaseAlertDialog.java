package com.ralrilor.app.noxocean.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ViewBindingHepler;

/**
 * Base for dialogs whose view is a ViewBinding of type T. The binding is built in onCreate from the
 * subclass's binding class, so it stays null until the dialog is first shown; subclasses use it
 * after super.onCreate returns.
 */
public class BaseAlertDialog<T extends ViewBinding> extends Dialog implements IViewBindingInjector<T> {
    public T binding;
    /**
     * The context the dialog was created with (usually the activity). getContext() returns a
     * themed wrapper instead.
     */
    public Context mContext;

    public BaseAlertDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void setBinding(T binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layouts draw their own title and background, so the window has neither.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBinding(ViewBindingHepler.create(ViewBindingHepler.getBindingClass(this), getLayoutInflater()));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the dialog as a bottom sheet: full screen width, anchored to the bottom, sliding in
     * with Login_DialogAnim.
     */
    public void fixLayout() {
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.Login_DialogAnim;
        w.setAttributes(layoutParams);
    }
}
