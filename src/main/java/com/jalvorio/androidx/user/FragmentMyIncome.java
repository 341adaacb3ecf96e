/*
 * Shows income figures for today, yesterday, this month and last month, taken from a serialized
 * MyInComeBean passed in the arguments under the key "FragmentMyIncome". onCreate unpacks the bean
 * and onCreateView looks up the text views. onActivityCreated, which runs after both, formats the
 * counts and commissions into those views and wires three help links to fixed-text dialogs.
 */
package com.jalvorio.androidx.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MyInComeBean;

import java.text.DecimalFormat;

public class FragmentMyIncome extends Fragment {


    /**
     * Stays null when no arguments were given, and onActivityCreated would then fail on the first
     * getter.
     */
    MyInComeBean.DataBean ldataBean;
    private TextView todayReadme;
    private TextView todayPayNum;
    private TextView todayAccruedIncome;
    private TextView yesterdayPayNum;
    private TextView yesterdayAccruedIncome;
    private TextView monthReadme;
    private TextView monthPayNum;
    private TextView accruedIncome;
    private TextView lastmonthAccruedIncome;
    private TextView lastmonthTotalIncome;
    private TextView readme;
    private Context mcontext;

    public FragmentMyIncome() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Casts the serializable argument to MyInComeBean, so the caller must store that type
            // under this key.
            ldataBean = ((MyInComeBean)getArguments().getSerializable("FragmentMyIncome")).getData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows at most two decimals, drops trailing zeros and keeps at least one integer digit.
        // For example, 12.50 gives "12.5", 3.456 gives "3.46" and 0.0 gives "0".
        DecimalFormat df = new DecimalFormat("#####0.##");
        todayPayNum.setText(df.format(ldataBean.getToday().getTotalCount()));
        todayAccruedIncome.setText(df.format(ldataBean.getToday().getTotalCommission()));
        yesterdayPayNum.setText(df.format(ldataBean.getYesterday().getTotalCount()));
        yesterdayAccruedIncome.setText(df.format(ldataBean.getYesterday().getTotalCommission()));
        monthPayNum.setText(df.format(ldataBean.getMonth().getTotalCount()));
        accruedIncome.setText(df.format(ldataBean.getMonth().getTotalCommission()));
        lastmonthAccruedIncome.setText(df.format(ldataBean.getLastMonth().getTotalCount()));
        lastmonthTotalIncome.setText(df.format(ldataBean.getLastMonth().getTotalCommission()));
        // Listeners are wired here because mcontext and the views are set in onCreateView, which
        // has already run by this point.
        initlistener();
    }

    private void initlistener() {
        //初始化点击事件
        todayReadme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null button listener means OK only closes the dialog.
                new AlertDialog.Builder(mcontext)
                        .setTitle("说明文档")
                        .setMessage("每日预估收入的详细说明！")
                        .setPositiveButton("确定",null)
                        .show();
            }
        });

        monthReadme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mcontext)
                        .setTitle("说明文档")
                        .setMessage("每月预估收入的详细说明！")
                        .setPositiveButton("确定",null)
                        .show();
            }
        });

        readme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mcontext)
                        .setTitle("规则文档")
                        .setMessage("我的收益规则文档的详细说明！")
                        .setPositiveButton("确定",null)
                        .show();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View convertView=inflater.inflate(R.layout.body_my_income,container,false);

        todayReadme = convertView.findViewById(R.id.today_readme);
        todayPayNum = convertView.findViewById(R.id.today_pay_num);
        todayAccruedIncome = convertView.findViewById(R.id.today_accrued_income);
        yesterdayPayNum = convertView.findViewById(R.id.yesterday_pay_num);
        yesterdayAccruedIncome = convertView.findViewById(R.id.yesterday_accrued_income);
        monthReadme = convertView.findViewById(R.id.month_readme);
        monthPayNum = convertView.findViewById(R.id.month_pay_num);
        accruedIncome = convertView.findViewById(R.id.accrued_income);
        lastmonthAccruedIncome = convertView.findViewById(R.id.lastmonth_accrued_income);
        lastmonthTotalIncome = convertView.findViewById(R.id.lastmonth_total_income);
        readme = convertView.findViewById(R.id.readme);
        // Read here so that the dialog builders have a context when a help link is tapped.
        mcontext = getContext();

        return convertView;
    }
}
