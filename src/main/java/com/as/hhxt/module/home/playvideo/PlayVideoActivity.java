/*
 * Lesson player screen: it loads one lesson through the presenter, plays its video under two
 * overlay layers, and shows description and lesson list tabs in one container. The tabs get the
 * lesson through sticky EventBus events, and picking another lesson in the list comes back as an
 * event that saves progress and loads the new lesson. The watched position is saved on each switch
 * and when the screen is destroyed.
 */
package com.as.hhxt.module.home.playvideo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.as.hhxt.R;
import com.as.hhxt.base.mvp.ICommonContact;
import com.as.hhxt.base.ui.BaseActivity;
import com.as.hhxt.enity.course.CourseDetailBean;
import com.as.hhxt.enity.course.MenutIdEvent;
import com.as.hhxt.enity.course.SubJectIdEvent;
import com.as.hhxt.module.home.playvideo.classtable.ClassTableFragment;
import com.as.hhxt.module.home.playvideo.cover.ControllerCover;
import com.as.hhxt.module.home.playvideo.cover.GestureCover;
import com.as.hhxt.module.home.playvideo.introduction.ClassIntroductionFragment;
import com.as.hhxt.utils.SPUtils;
import com.as.hhxt.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程播放页面：视频（控制层与手势层），简介与目录两个标签
 */
public class PlayVideoActivity extends BaseActivity implements ICommonContact.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.controller_cover)
    View controllerRoot;
    @BindView(R.id.gesture_cover)
    View gestureRoot;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;

    private CourseDetailPresenter presenter;
    private ControllerCover controllerCover;
    private GestureCover gestureCover;
    private String menuId;
    private Fragment introductionFragment;
    private Fragment tableFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        // Must run before anything calls presenter, including the load at the end of onCreate.
        setPresenter();
        // The lesson id from the launching intent; it is null when the intent carries no such
        // extra, and it is replaced whenever another lesson is picked.
        menuId = getIntent().getStringExtra("id");

        controllerCover = new ControllerCover(this, controllerRoot, videoView);
        gestureCover = new GestureCover(this, gestureRoot, videoView);

        // The fragments take the lesson from sticky events; those of an earlier lesson are dropped
        // so that they wait for this one.
        EventBus.getDefault().removeStickyEvent(CourseDetailBean.class);
        // Cleared before the tabs are created or attached, so no subscriber receives a leftover on
        // registration.
        EventBus.getDefault().removeStickyEvent(SubJectIdEvent.class);
        EventBus.getDefault().register(this);

        // A recreated screen takes up the fragments that the system restored under their tags.
        introductionFragment = UiUtils.restoredOr(getSupportFragmentManager(), ClassIntroductionFragment.newInstance("", ""));
        tableFragment = UiUtils.restoredOr(getSupportFragmentManager(), ClassTableFragment.newInstance("", ""));
        // Both tabs are added in one transaction, so checking one is enough; the list starts
        // hidden so only the description shows.
        if (!introductionFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, introductionFragment, introductionFragment.getClass().getSimpleName())
                    .add(R.id.fl_content, tableFragment, tableFragment.getClass().getSimpleName())
                    .hide(tableFragment)
                    .commitAllowingStateLoss();
        }
        rbLeft.setText("简介");
        rbRight.setText("目录");
        rgMenu.setOnCheckedChangeListener(this);
        // Checking after the listener is set runs onCheckedChanged once, which shows the
        // description even on a restored screen.
        rbLeft.setChecked(true);

        // The result arrives in LoadSuccess, which starts playback and posts the events.
        presenter.doLoadData(menuId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_left:
                getSupportFragmentManager().beginTransaction()
                        .hide(tableFragment).show(introductionFragment).commitAllowingStateLoss();
                break;
            case R.id.rb_right:
                getSupportFragmentManager().beginTransaction()
                        .hide(introductionFragment).show(tableFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_collect)
    public void onViewClicked() {
        // Collects the lesson currently shown, because menuId follows lesson switches.
        presenter.collection(SPUtils.getUid(), menuId);
    }

    //课程详情获取成功：播放视频，并把课程交给简介与目录
    @Override
    public void LoadSuccess(Object data) {
        CourseDetailBean bean = (CourseDetailBean) data;
        controllerCover.setTitle(bean.getData().getName());
        controllerCover.play(bean.getData().getUrl());
        // Sticky, so a tab that registers after this post still receives the lesson, and each new
        // post replaces the previous one of the same type.
        EventBus.getDefault().postSticky(bean);
        EventBus.getDefault().postSticky(new SubJectIdEvent(bean.getData().getSubjectId()));
    }

    //目录中点击了另一节课程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenutIdEvent event) {
        // Removed so that the same pick is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Saved before menuId changes, so the position is recorded for the lesson being left.
        saveProgress();
        menuId = event.getMenuId();
        presenter.doLoadData(menuId);
    }

    /**
     * Records how far the current lesson was watched, in milliseconds.
     */
    private void saveProgress() {
        // getCurrentPosition gives milliseconds, sent as decimal digits; for example, 95 seconds
        // into a lesson sends "95000".
        presenter.addListenClass(SPUtils.getUid(), menuId, String.valueOf(videoView.getCurrentPosition()));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen and only then closes the screen.
        if (controllerCover.isFullScreen()) {
            controllerCover.setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Progress is saved before release and stopPlayback, while the player still holds the
        // position.
        saveProgress();
        controllerCover.release();
        videoView.stopPlayback();
        // Unregistered so that the bus drops its reference to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter() {
        presenter = new CourseDetailPresenter(this);
    }

    @Override
    public void onShowNetError() {

    }
}
