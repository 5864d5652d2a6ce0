package com.as.hhxt.module.person.userinfo;

/**
 * Contract between the user screens (PersonTabLayout, UserInfoActivity) and UserPresnter.
 */
public interface IUserContact {

    interface Presenter {
        void doLoadData(String... params);

        /**
         * 上传头像
         */
        void UpImg(String path);

        void getUserInfo(String uid);

        /**
         * The params are uid, type, then data.
         */
        void changeInfo(String... params);
    }

    interface View {
        /**
         * Receives the reply of an edit; implementations cast it to OnlyMsgBean.
         */
        void LoadSuccess(Object o);

        /**
         * Receives the URL the avatar upload reports back.
         */
        void UpImgSuccess(String url);

        void setPresenter();

        void onShowNetError();

        /**
         * Receives the profile; implementations cast it to UserInfoBean.
         */
        void UserInfoSuccess(Object o);
    }
}
