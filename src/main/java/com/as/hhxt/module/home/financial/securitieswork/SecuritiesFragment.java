package com.as.hhxt.module.home.financial.securitieswork;

import com.as.hhxt.module.home.financial.bankwork.BankWorkFragment;

/**
* @describetion 证券从业: the same course list as bank work, for course type "3".
*/
public class SecuritiesFragment extends BankWorkFragment {

    /**
     * The two arguments are those of BankWorkFragment.newInstance; the list reads neither.
     */
    public static SecuritiesFragment newInstance(String param1, String param2) {
        return new SecuritiesFragment();
    }

    @Override
    protected String courseType() {
        return "3";
    }
}
