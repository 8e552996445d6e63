/*
 * Hosts the Fragment2 instance from getInstance(true) in the base layout through switchContent;
 * initView adds nothing.
 */
package com.example.newpay;

import com.newland.xmpos.systemrun.BaseActivity;
import com.newland.xmpos_standard.fragment.Fragment2;

public class CancelQueryActivity extends BaseActivity {
    @Override
    public void init() {
        setContentView(R.layout.activity_base);
        Fragment2 f = Fragment2.getInstance(true);
        switchContent(f, false, false);
    }

    @Override
    public void initView() {

    }
}
