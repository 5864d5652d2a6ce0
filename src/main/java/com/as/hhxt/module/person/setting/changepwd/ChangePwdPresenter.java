package com.as.hhxt.module.person.setting.changepwd;

import com.as.hhxt.base.mvp.ICommonContact;

public class ChangePwdPresenter implements ICommonContact.Presenter {
    private ICommonContact.View mView;

    public ChangePwdPresenter(ICommonContact.View view) {
        mView = view;
    }

    /**
     * Needs at least two params, uid then password; fewer throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void doLoadData(String... params) {
        String uid = params[0];
        String password = params[1];
    }
}
