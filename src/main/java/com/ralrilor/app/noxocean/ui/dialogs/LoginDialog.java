/*
 * Lists the login platforms as tappable buttons and drives sign-in through a LoginViewModel taken
 * from the host activity. A tap shows the activity's loading state and calls authen with the
 * platform tag. Any pair that arrives on authenData is passed to login. Values on the user data
 * close the dialog when non-null or toast when null, and hide the loading state either way. Both
 * observers use observeForever, so they are kept in fields and removed in dismiss, and the host
 * context must be both a FragmentActivity and a BaseActivity because it is cast to each.
 */
package com.ralrilor.app.noxocean.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.FragmentLoginBinding;
import com.ralrilor.app.noxocean.databinding.ItemLoginBinding;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnAdapter;
import com.ralrilor.app.noxocean.ui.adapters.base.ComnHolder;
import com.ralrilor.app.noxocean.ui.adapters.base.ICell;
import com.ralrilor.app.noxocean.ui.adapters.base.OnItemViewClickListener;
import com.ralrilor.app.noxocean.ui.base.BaseActivity;
import com.ralrilor.app.noxocean.ui.base.BaseAlertDialog;
import com.ralrilor.app.noxocean.ui.base.LayoutId;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.ClickUtil;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.gartelin.app.cas_login.network.beans.UserVo;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.fragment_login)
public class LoginDialog extends BaseAlertDialog<FragmentLoginBinding> {

    public LoginViewModel viewModel;

    public LoginDialog(Context context) {
        super(context);
    }

    /**
     * One platform button: tag is what authen receives and what picks the text colour, iconName is
     * inlined as an image source, strId is the label text, and bgColor is a drawable resource set
     * as the button background.
     */
    public static class LoginBean{
        public String tag;
        public String iconName;
        @StringRes
        public int strId;
        @DrawableRes
        public int bgColor;

        public LoginBean(String tag, String iconName, @StringRes int strId, @DrawableRes int bgColor) {
            this.tag = tag;
            this.iconName = iconName;
            this.strId = strId;
            this.bgColor = bgColor;
        }
    }

    @Override
    public void dismiss() {
        try {
            viewModel.getUserVoData().removeObserver(userVoObserver);
            viewModel.authenData.removeObserver(authenOb);
        }catch (Exception e){e.printStackTrace();}
        super.dismiss();
    }

    /**
     * Builds the button order. For an app language starting with "zh", "wechat" comes first, then
     * "qq" unless on the Google channel; "facebook" and "google" are always appended last.
     * Example: "zh" on the Google channel gives wechat, facebook, google, and "en" gives facebook,
     * google. An exception in the language check is swallowed so the last two entries are still
     * added.
     */
    public List<LoginBean> getPlatforms(){
        List<LoginBean> datas = new ArrayList<>();
        try {
            if (ComnUtil.getAppLanguage().startsWith("zh")) {
                datas.add(new LoginBean("wechat", "ic_wechat", R.string.login_wechat, R.drawable.shape_wechat_bg));
                if (!ComnUtil.isGoogleChannel()) {
                    datas.add(new LoginBean("qq", "login_qq", R.string.login_qq, R.drawable.shape_qq_bg));
                }
            }
        }catch (Exception e){e.printStackTrace();}
        datas.add(new LoginBean("facebook", "ic_facebook", R.string.login_facebook, R.drawable.shape_fb_bg));
        datas.add(new LoginBean("google", "ic_google", R.string.login_google, R.drawable.shape_google_bg));
        return datas;
    }

    public Observer<UserVo> userVoObserver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixLayout();
        // Scoped to the activity, so every LoginDialog opened on the same activity gets the same
        // view model instance.
        viewModel = ViewModelProviders.of((FragmentActivity) mContext).get(LoginViewModel.class);
        viewModel.getUserVoData().observeForever(userVoObserver = new Observer<UserVo>() {
            @Override
            public void onChanged(UserVo userVo) {
                // A non-null user closes the dialog; a null one toasts only while the activity
                // reports it is loading, and hide then runs in both cases.
                if (userVo != null){
                    dismiss();
                }else{
                    if (((BaseActivity)mContext).isLoading())
                        ToastUtils.showShort("login failed");
                }
                ((BaseActivity)mContext).hide();
            }
        });

        binding.ctTitle.getHeadLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A fresh UnRepeatLiveData replaces any earlier one on the shared view model each time
        // onCreate runs; dismiss removes authenOb from whichever instance the field holds then.
        viewModel.authenData = new UnRepeatLiveData<>();
        viewModel.authenData.observeForever(authenOb = new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                viewModel.login(stringStringPair.first, stringStringPair.second);
            }
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(new ComnAdapter<>(getPlatforms())
                .registCell(new ICell<LoginBean, ItemLoginBinding>() {
                    @Override
                    public void bindViewHolder(int pos, ComnHolder<ItemLoginBinding> holder, ComnAdapter<LoginBean> adapter) {
                        LoginBean loginBean = adapter.getData(pos);
                        if (loginBean != null) {
                            // The "google" button gets dark text and every other platform gets
                            // white.
                            holder.binding.tvPlatform.setTextColor(ResourceUtil.getColor(TextUtils.equals(loginBean.tag, "google")? R.color.color_222222: R.color.white));
                            holder.binding.tvPlatform.setBackgroundResource(loginBean.bgColor);
                            holder.binding.tvPlatform.setHtml(String.format("<img src='drawable://%1$s'/> %2$s", loginBean.iconName, ResourceUtil.getString(loginBean.strId)), 1.5f);
                            holder.addOnClickListener(R.id.tv_platform);
                        }
                    }

                    @Override
                    public boolean isCurType(int pos, ComnAdapter<LoginBean> adapter) {
                        // Only one cell type exists, so every row uses this binding.
                        return true;
                    }


                }).setOnItemViewClickListener(new OnItemViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position, ComnHolder holder) {
                        // Throttles repeated taps per view id, so a quick double tap does not
                        // start two authentications.
                        if (ClickUtil.isFastClick(view.getId()))
                            return;

                        LoginBean loginBean = (LoginBean) holder.getAdapter().getData(position);
                        if (loginBean != null) {
                            ((BaseActivity)mContext).show();
                            viewModel.authen(loginBean.tag);
                        }
                    }
                }));
        binding.tvHint.setText(Html.fromHtml(getContext().getString(R.string.data_recory_dot)));
    }

    public Observer<Pair<String,String>> authenOb;
}
