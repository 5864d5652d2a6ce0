package com.as.hhxt.module.person.share;

/**
 * Contract between the study plan / share screen and its presenter.
 */
public interface IShareContact {

    interface Presenter {
        /**
         * Loads the plan of the user whose id is params[0].
         */
        void doLoadData(String... params);

        /**
         * uid, plan (exam) name, exam day.
         */
        void addPlan(String... params);

        /**
         * Reports a share of the user uid.
         */
        void share(String uid);
    }

    interface View {
        /**
         * Receives the plan; implementations cast it to ShareInfoBean.
         */
        void LoadSuccess(Object bean);

        /**
         * Receives the reply of plan/add; implementations cast it to OnlyMsgBean.
         */
        void AddSuccess(Object bean);

        void setPresenter();

        void onShowNetError();
    }
}
