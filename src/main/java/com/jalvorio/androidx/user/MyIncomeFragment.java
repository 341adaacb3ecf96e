/*
 * Shows the order count and commission for one period and lists details with `MyincomeAdapter`.
 * The period is chosen by `type`: 1 means today, 2 yesterday, 3 this month and 4 last month, each
 * read from `MyIncome.Data`. Both the type and the data are stored in the fragment arguments, so
 * that `onCreate` restores them on recreation. `onCreateView` binds the views, and `initdata` then
 * fills them.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.MyincomeAdapter;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MyIncome;

public class MyIncomeFragment extends BaseFragment {
    @BindView(R.id.myincomerecylerview)
    RecyclerView recylerview;
    @BindView(R.id.ddbs)
    TextView ddbs;
    @BindView(R.id.ygsy)
    TextView ygsy;
    private MyIncome.Data datas;
    private int type;
    public MyIncomeFragment() {
    }

    /**
     * The data goes into the arguments as a Serializable, and `onCreate` reads it back from there.
     */
    public MyIncomeFragment(int type, MyIncome.Data data) {
        datas = data;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("datas", data);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        // Replaces the constructor's values with the copies from the arguments, so the fields are
        // the same on first creation and after recreation.
        datas = (MyIncome.Data) getArguments().getSerializable("datas");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myincomefragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        // Example: type 3 reads `datas.month`, and its commission is shown with a "¥" prefix. Any
        // type outside 1–4 leaves both text views as they are.
        switch (type){
            case 1:
                // Concatenating with an empty string turns the count into text before it is shown.
                ddbs.setText(""+datas.today.totalCount);
                ygsy.setText("¥"+datas.today.totalCommission);
                break;
            case 2:
                ddbs.setText(""+datas.yesterday.totalCount);
                ygsy.setText("¥"+datas.yesterday.totalCommission);
                break;
            case 3:
                ddbs.setText(""+datas.month.totalCount);
                ygsy.setText("¥"+datas.month.totalCommission);
                break;
            case 4:
                ddbs.setText(""+datas.lastMonth.totalCount);
                ygsy.setText("¥"+datas.lastMonth.totalCommission);
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        recylerview.setLayoutManager(layoutManager);
        recylerview.setVerticalScrollBarEnabled(false);
        recylerview.setHasFixedSize(true);
        // The adapter gets the same type and data, so the list shows the same period as the
        // summary above it.
        MyincomeAdapter myincomeAdapter = new MyincomeAdapter(getActivity(),type,datas);
        recylerview.setAdapter(myincomeAdapter);
        myincomeAdapter.notifyDataSetChanged();
        super.initdata();
    }

    @Override
    public View initview() {
        // Returns null; the layout is inflated in `onCreateView` instead.
        return null;
    }
}
