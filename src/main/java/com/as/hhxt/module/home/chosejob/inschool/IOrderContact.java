/*
 * Declares the view callbacks and presenter requests shared by the in-school and out-of-school
 * order fragments.
 */
package com.as.hhxt.module.home.chosejob.inschool;

public interface IOrderContact {

    interface View {

        void setPresenter();

        void LoadSuccess(Object bean);

        void onShowNetError();

        void showFilter(Object bean);

    }

    interface Presenter {

        void doLoadData(String... params);

        void getFilter();

    }
}
