package com.valnero.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnero.adsdk.AdManager;
import com.valnero.adsdk.DTNativeAd;
import com.valnero.adsdk.DTNativeAdListener;
import com.valnero.dtlib.R;

/**
 * Abstract activity base. onCreate sets the subclass layout, hides the action bar, runs initView
 * and then requestData, and finally registers the activity with ViewManager, which
 * finishAllActivity delegates to. Helpers start activities with optional extras and set up a
 * toolbar either as a back button or as a drawer toggle. addBanner requests a native ad from the
 * TYPE_FB manager and, if it reports an error, adds the TYPE_ADMOB banner view to the same
 * container instead.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Context context;
    private DTNativeAd dtNativeAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // context is set before initView and requestData run, so addBanner called from them has a
        // non-null context.
        context = this;
        if (getSupportActionBar() != null) {
            // The bar stays hidden until one of the toolbar helpers installs a toolbar through
            // setSupportActionBar.
            getSupportActionBar().hide();//隐藏掉整个ActionBar
        }
        initView();
        requestData();
        // Registration happens only after initView and requestData have returned.
        ViewManager.getInstance().addActivity(this);
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void requestData();

    public void finishAllActivity() {
        ViewManager.getInstance().finishAllActivity();
    }

    public void openActivityByParams(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras, which openActivityByNoParams relies
        // on.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityByNoParams(Class<?> cls) {
        openActivityByParams(cls, null);
    }

    /**
     * 设置toolBar，导航键点击时关闭当前页面
     */
    public void setToolBarByBack(Toolbar toolbar, int bgColor, String title, int titleColor) {
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(bgColor);
        toolbar.setTitleTextColor(titleColor);
        // This must come first so that the getSupportActionBar calls below configure this
        // toolbar's bar.
        setSupportActionBar(toolbar);
        //导航键相关设置
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * 设置ToolBar和滑动菜单
     */
    public void setToolbarWithDrawer(Toolbar toolbar, DrawerLayout layout_drawer, int bgColor, String title, int titleColor) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(titleColor);
        toolbar.setBackgroundColor(bgColor);
        setSupportActionBar(toolbar);
        //导航键相关设置
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, layout_drawer, toolbar, R.string.open, R.string.close);
        // syncState makes the navigation icon match the drawer's current state; setting the toggle
        // as the drawer listener then keeps them in step. The listener it sets replaces any
        // earlier one.
        mDrawerToggle.syncState();
        layout_drawer.setDrawerListener(mDrawerToggle);
    }

    /**
     * 加载fb原生广告作为banner，失败时改用admob banner
     */
    public void addBanner(String fb_id, String ad_id, FrameLayout container) {
        // The ad object is kept in a field, and loadAd is called on it only after the listener is
        // attached; each call to addBanner replaces the previous reference.
        dtNativeAd = AdManager.getManager(AdManager.TYPE_FB).getNativeAd(context, fb_id, new DTNativeAdListener() {
            @Override
            public void onError() {
                if (container != null) {
                    // The fallback banner is added only when a container was passed, and the
                    // container is not cleared first.
                    View v = AdManager.getManager(AdManager.TYPE_ADMOB).getBannerAdView(context, ad_id);
                    container.addView(v);
                }
            }

            @Override
            public void onAdLoaded(DTNativeAd ad) {
                if (ad == null) {
                    return;
                }
                if (container != null) {
                    ad.unregisterView();
                    // Inflated with attachToRoot false, so the view is added to the container
                    // explicitly at the end, after its fields are filled.
                    View adView = LayoutInflater.from(context).inflate(R.layout.layout_fb_banner, container, false);
                    ImageView img_banner_icon = adView.findViewById(R.id.img_banner_icon);
                    TextView tv_banner_title = adView.findViewById(R.id.tv_banner_title);
                    TextView tv_banner_desc = adView.findViewById(R.id.tv_banner_desc);
                    Button btn_banner_action = adView.findViewById(R.id.btn_banner_action);
                    tv_banner_title.setText(ad.getAdTitle());
                    tv_banner_desc.setText(ad.getAdBody());
                    btn_banner_action.setText(ad.getAdCallToAction());
                    ad.downloadAndDisplayIcon(img_banner_icon);
                    // The whole container is registered for interaction, not just the action
                    // button.
                    ad.registerViewForInteraction(container);
                    container.addView(adView);
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
        dtNativeAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
