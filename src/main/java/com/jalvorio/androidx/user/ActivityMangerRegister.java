/*
 * Shows a registration screen with two tabs, where a RadioGroup swaps a human form and an
 * enterprise form inside one container, and a tap on the outer layout closes the screen. onCreate
 * binds the views first, then sets up the fragments and the tab listener, then the close listener.
 * That order matters because the two later steps use fields that initview fills.
 */
package com.jalvorio.androidx.user;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

public class ActivityMangerRegister extends BaseActivity {


    private RelativeLayout rlParent;
    private RadioGroup rgMain;
    private RadioButton button1;
    private RadioButton button2;
    private FrameLayout frameLayout;

    /**
     * Kept in a field so the tab listener can open new transactions after initdata has returned.
     */
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_register);

        initview();

        initdata();

        initlistener();

    }

    private void initlistener() {
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMangerRegister.this.finish();
            }
        });
    }

    private void initdata() {

        manager = getFragmentManager();

        // After the activity is recreated, the fragment manager restores the last form into the
        // container, so this check stops a second form from being stacked on top of it.
        if (manager.findFragmentById(R.id.post_frameLayout) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            HumanPostFragment humanPostFragment = new HumanPostFragment();
            // The container is empty here, so the first form is added rather than replaced.
            transaction.add(R.id.post_frameLayout,humanPostFragment);
            transaction.commit();
        }


        //默认第一个选中
        rgMain.check(rgMain.getChildAt(0).getId());
        // The listener is attached after the default check, so that first check does not trigger a
        // replace. Each later change creates a new fragment and replaces whatever the container
        // holds.
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction1 = manager.beginTransaction();

                // Any other id leaves the transaction empty, and committing it changes nothing.
                switch (checkedId){
                    case R.id.enterprise_btn:
                        EnterprisePostFragment enterpriseFragment = new EnterprisePostFragment();
                        transaction1.replace(R.id.post_frameLayout,enterpriseFragment);
                        break;

                    case R.id.human_btn:
                        HumanPostFragment humanPostFragment = new HumanPostFragment();
                        transaction1.replace(R.id.post_frameLayout,humanPostFragment);
                        break;
                }
                transaction1.commit();
            }
        });



    }

    private void initview() {
        rlParent = findViewById(R.id.rl_parent);
        rgMain = findViewById(R.id.rg_main);
        button1 = findViewById(R.id.human_btn);
        button2 = findViewById(R.id.enterprise_btn);
        frameLayout = findViewById(R.id.frameLayout);
    }

}
