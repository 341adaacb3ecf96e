/*
 * Shows one period's city income for four categories (taoke, oil, friend, score), each with a
 * header holding a total amount and an order count, plus a collapsible list of detail rows.
 * onCreateView inflates the layout and binds the views. initdata then fills the header texts for
 * the period chosen by type and installs four adapters whose row counts and row contents read that
 * same period's detailList. Tapping a category's header line shows or hides its list and swaps the
 * arrow icon. The final type and data fields are the only state the adapters share, and they are
 * read afresh on every count and bind rather than copied.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetCityIncomeList;

public class CSGLSYFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null until then. Each category owns five
     * views: an amount text (_je), an order-count text (_num), a detail list, a clickable header
     * line and an arrow icon.
     */
    @BindView(R.id.taoke_je)
    TextView taokeJe;
    @BindView(R.id.taoke_num)
    TextView taokeNum;
    @BindView(R.id.oil_je)
    TextView oilJe;
    @BindView(R.id.oil_num)
    TextView oilNum;
    @BindView(R.id.friend_je)
    TextView friendJe;
    @BindView(R.id.friend_num)
    TextView friendNum;
    @BindView(R.id.score_je)
    TextView scoreJe;
    @BindView(R.id.score_num)
    TextView scoreNum;
    @BindView(R.id.taoke_recylerview)
    RecyclerView taokeRecylerview;
    @BindView(R.id.oil_recylerview)
    RecyclerView oilRecylerview;
    @BindView(R.id.friend_recylerview)
    RecyclerView friendRecylerview;
    @BindView(R.id.score_recylerview)
    RecyclerView scoreRecylerview;
    @BindView(R.id.line_taoke)
    LinearLayout lineTaoke;
    @BindView(R.id.line_oil)
    LinearLayout lineOil;
    @BindView(R.id.line_friend)
    LinearLayout lineFriend;
    @BindView(R.id.line_score)
    LinearLayout lineScore;
    @BindView(R.id.taoke_img)
    ImageView taokeImg;
    @BindView(R.id.oil_img)
    ImageView oilImg;
    @BindView(R.id.friend_img)
    ImageView friendImg;
    @BindView(R.id.score_img)
    ImageView scoreImg;

    /**
     * Selects the period read everywhere: 1 today, 2 month, 3 lastMonth, 4 yesterday. Every switch
     * on it has no default, so any other value falls through without touching data.
     */
    private final int type;
    /**
     * Holds all four periods; only the branch matching type is ever dereferenced, so the other
     * periods may be absent.
     */
    private final GetCityIncomeList.Data data;

    /**
     * Both values are kept only in fields, not in fragment arguments, so they exist only for this
     * instance.
     */
    public CSGLSYFragment(int type, GetCityIncomeList.Data data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Used by the framework when it re-creates the fragment. Type 0 shows no text and no rows.
     */
    public CSGLSYFragment() {
        this(0, null);
    }

    /**
     * The view is built in onCreateView instead, so this hook returns null.
     */
    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        View view= inflater.inflate(R.layout.csglsy_fragment,container,false);

        // Populates every @BindView field and wires the @OnClick handler. initdata dereferences
        // these views, so it depends on this binding having happened first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        // The base class's setup runs before any bound view is written.
        super.initdata();
        // Each case reads the same four categories from a different period object. The case bodies
        // differ only in that object, so a change to one case must be mirrored in the other three.
        switch (type){
            case 1:
                // The currency sign is prepended by string concatenation; for example, a
                // totalAmount that prints as 12.50 shows as ¥12.50.
                taokeJe.setText("¥"+data.today.taokeList.totalAmount);
                taokeNum.setText(data.today.taokeList.orderCount);
                oilJe.setText("¥"+data.today.oilList.totalAmount);
                oilNum.setText(data.today.oilList.orderCount);
                friendJe.setText("¥"+data.today.friendList.totalAmount);
                friendNum.setText(data.today.friendList.orderCount);
                scoreJe.setText("¥"+data.today.scoreList.totalAmount);
                scoreNum.setText(data.today.scoreList.orderCount);
                break;
            case 2:
                taokeJe.setText("¥"+data.month.taokeList.totalAmount);
                taokeNum.setText(data.month.taokeList.orderCount);
                oilJe.setText("¥"+data.month.oilList.totalAmount);
                oilNum.setText(data.month.oilList.orderCount);
                friendJe.setText("¥"+data.month.friendList.totalAmount);
                friendNum.setText(data.month.friendList.orderCount);
                scoreJe.setText("¥"+data.month.scoreList.totalAmount);
                scoreNum.setText(data.month.scoreList.orderCount);
                break;
            case 3:
                taokeJe.setText("¥"+data.lastMonth.taokeList.totalAmount);
                taokeNum.setText(data.lastMonth.taokeList.orderCount);
                oilJe.setText("¥"+data.lastMonth.oilList.totalAmount);
                oilNum.setText(data.lastMonth.oilList.orderCount);
                friendJe.setText("¥"+data.lastMonth.friendList.totalAmount);
                friendNum.setText(data.lastMonth.friendList.orderCount);
                scoreJe.setText("¥"+data.lastMonth.scoreList.totalAmount);
                scoreNum.setText(data.lastMonth.scoreList.orderCount);
                break;
            case 4:
                taokeJe.setText("¥"+data.yesterday.taokeList.totalAmount);
                taokeNum.setText(data.yesterday.taokeList.orderCount);
                oilJe.setText("¥"+data.yesterday.oilList.totalAmount);
                oilNum.setText(data.yesterday.oilList.orderCount);
                friendJe.setText("¥"+data.yesterday.friendList.totalAmount);
                friendNum.setText(data.yesterday.friendList.orderCount);
                scoreJe.setText("¥"+data.yesterday.scoreList.totalAmount);
                scoreNum.setText(data.yesterday.scoreList.orderCount);
                break;
        }

        // Adapters are installed after the header texts, and in a fixed order: taoke, oil, friend,
        // score.
        initRecyclerView();
    }

    /**
     * Gives each of the four lists the same anonymous-adapter pattern: inflate item_csglsy, bind
     * the selected period's detailList entry at the given position, stripe the row, and report
     * that list's size as the item count.
     */
    private void initRecyclerView() {
        // Hides the scrollbar and declares a fixed size, which lets RecyclerView skip a relayout
        // of itself when adapter contents change.
        taokeRecylerview.setVerticalScrollBarEnabled(false);
        taokeRecylerview.setHasFixedSize(true);

        // Raw RecyclerView.Adapter, so onBindViewHolder receives the base ViewHolder type and has
        // to cast it.
        taokeRecylerview.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every list uses the same row layout and the same GoodsHolder, with no view
                // types.
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_csglsy, parent, false);
                return new GoodsHolder(view1);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                // The cast holds because onCreateViewHolder in this adapter only ever returns
                // GoodsHolder.
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                // position comes from RecyclerView and stays below getItemCount, which reads the
                // same detailList for the same type, so get(position) is in range as long as the
                // list does not change between count and bind.
                switch (type){
                    case 1:
                        // Row columns are income type, order count and amount with the ¥ prefix,
                        // in text1 to text3 order.
                        GetCityIncomeList.Data.Today.TaokeList.DetailList today  = data.today.taokeList.detailList.get(position);
                        goodsHolder.text1.setText(today.incomeType);
                        goodsHolder.text2.setText(today.orderCount);
                        goodsHolder.text3.setText("¥"+today.totalAmount);
                        break;
                    case 2:
                        GetCityIncomeList.Data.Month.TaokeList.DetailList month =data.month.taokeList.detailList.get(position);
                        goodsHolder.text1.setText(month.incomeType);
                        goodsHolder.text2.setText(month.orderCount);
                        goodsHolder.text3.setText("¥"+month.totalAmount);
                        break;
                    case 3:
                        GetCityIncomeList.Data.LastMonth.TaokeList.DetailList lastMonth = data.lastMonth.taokeList.detailList.get(position);
                        goodsHolder.text1.setText(lastMonth.incomeType);
                        goodsHolder.text2.setText(lastMonth.orderCount);
                        goodsHolder.text3.setText("¥"+lastMonth.totalAmount);
                        break;
                    case 4:
                        GetCityIncomeList.Data.Yesterday.TaokeList.DetailList yesterday = data.yesterday.taokeList.detailList.get(position);
                        goodsHolder.text1.setText(yesterday.incomeType);
                        goodsHolder.text2.setText(yesterday.orderCount);
                        goodsHolder.text3.setText("¥"+yesterday.totalAmount);
                        break;
                }

                // Striping for this list puts sybg on even positions and white on odd ones. For
                // example, three rows at 0, 1, 2 come out sybg, white, sybg. The other three lists
                // use the reverse order.
                if (position%2==1){
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }else {
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
                }
            }

            @Override
            public int getItemCount() {
                // Starts at 0 so that an unmatched type reports no rows and never reads data. This
                // is what lets the no-argument constructor's null data pass without a lookup.
                int num=0;
                switch (type){
                    case 1:
                        num=data.today.taokeList.detailList.size();
                        break;
                    case 2:
                        num=data.month.taokeList.detailList.size();
                        break;
                    case 3:
                        num=data.lastMonth.taokeList.detailList.size();
                        break;
                    case 4:
                        num=data.yesterday.taokeList.detailList.size();
                        break;
                }
                return num;
            }
        });

        // Same setup as the taoke list, here reading oilList of the chosen period.
        oilRecylerview.setVerticalScrollBarEnabled(false);
        oilRecylerview.setHasFixedSize(true);

        // Same structure as the taoke adapter; only the category field and the stripe order
        // differ.
        oilRecylerview.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_csglsy, parent, false);
                return new GoodsHolder(view1);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                switch (type){
                    case 1:
                        // Reads oilList.detailList of the period matching type; the columns match
                        // the taoke rows.
                        GetCityIncomeList.Data.Today.OilList.DetailList today = data.today.oilList.detailList.get(position);
                        goodsHolder.text1.setText(today.incomeType);
                        goodsHolder.text2.setText(today.orderCount);
                        goodsHolder.text3.setText("¥"+today.totalAmount);
                        break;
                    case 2:
                        GetCityIncomeList.Data.Month.OilList.DetailList month = data.month.oilList.detailList.get(position);
                        goodsHolder.text1.setText(month.incomeType);
                        goodsHolder.text2.setText(month.orderCount);
                        goodsHolder.text3.setText("¥"+month.totalAmount);
                        break;
                    case 3:
                        GetCityIncomeList.Data.LastMonth.OilList.DetailList lastMonth = data.lastMonth.oilList.detailList.get(position);
                        goodsHolder.text1.setText(lastMonth.incomeType);
                        goodsHolder.text2.setText(lastMonth.orderCount);
                        goodsHolder.text3.setText("¥"+lastMonth.totalAmount);
                        break;
                    case 4:
                        GetCityIncomeList.Data.Yesterday.OilList.DetailList yesterday = data.yesterday.oilList.detailList.get(position);
                        goodsHolder.text1.setText(yesterday.incomeType);
                        goodsHolder.text2.setText(yesterday.orderCount);
                        goodsHolder.text3.setText("¥"+yesterday.totalAmount);
                        break;
                }
                // Reversed relative to taoke: odd positions are sybg and even ones white. Three
                // rows at 0, 1, 2 give white, sybg, white.
                if (position%2==1){
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
                }else {
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            @Override
            public int getItemCount() {
                // Returns 0 for an unmatched type and otherwise the oilList detail size of that
                // period.
                int num=0;
                switch (type){
                    case 1:
                        num=data.today.oilList.detailList.size();
                        break;
                    case 2:
                        num=data.month.oilList.detailList.size();
                        break;
                    case 3:
                        num=data.lastMonth.oilList.detailList.size();
                        break;
                    case 4:
                        num=data.yesterday.oilList.detailList.size();
                        break;
                }
                return num;
            }
        });

        // Friend list setup, identical in form to the oil list.
        friendRecylerview.setVerticalScrollBarEnabled(false);
        friendRecylerview.setHasFixedSize(true);

        // Reads friendList of the chosen period, with the same columns and striping as the oil
        // adapter.
        friendRecylerview.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_csglsy, parent, false);
                return new GoodsHolder(view1);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                GoodsHolder goodsHolder = (GoodsHolder) holder;
                switch (type){
                    case 1:
                        GetCityIncomeList.Data.Today.FriendList.DetailList today = data.today.friendList.detailList.get(position);
                        goodsHolder.text1.setText(today.incomeType);
                        goodsHolder.text2.setText(today.orderCount);
                        goodsHolder.text3.setText("¥"+today.totalAmount);
                        break;
                    case 2:
                        GetCityIncomeList.Data.Month.FriendList.DetailList month = data.month.friendList.detailList.get(position);
                        goodsHolder.text1.setText(month.incomeType);
                        goodsHolder.text2.setText(month.orderCount);
                        goodsHolder.text3.setText("¥"+month.totalAmount);
                        break;
                    case 3:
                        GetCityIncomeList.Data.LastMonth.FriendList.DetailList lastMonth = data.lastMonth.friendList.detailList.get(position);
                        goodsHolder.text1.setText(lastMonth.incomeType);
                        goodsHolder.text2.setText(lastMonth.orderCount);
                        goodsHolder.text3.setText("¥"+lastMonth.totalAmount);
                        break;
                    case 4:
                        GetCityIncomeList.Data.Yesterday.FriendList.DetailList yesterday = data.yesterday.friendList.detailList.get(position);
                        goodsHolder.text1.setText(yesterday.incomeType);
                        goodsHolder.text2.setText(yesterday.orderCount);
                        goodsHolder.text3.setText("¥"+yesterday.totalAmount);
                        break;
                }

                // Same stripe order as the oil list: even positions white, odd positions sybg.
                if (position%2==1){
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
                }else {
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            @Override
            public int getItemCount() {
                // Size of friendList.detailList for the chosen period, or 0 for an unmatched type.
                int num=0;
                switch (type){
                    case 1:
                        num=data.today.friendList.detailList.size();
                        break;
                    case 2:
                        num=data.month.friendList.detailList.size();
                        break;
                    case 3:
                        num=data.lastMonth.friendList.detailList.size();
                        break;
                    case 4:
                        num=data.yesterday.friendList.detailList.size();
                        break;
                }
                return num;
            }
        });

        // Score list setup, identical in form to the other three.
        scoreRecylerview.setVerticalScrollBarEnabled(false);
        scoreRecylerview.setHasFixedSize(true);

        // Reads scoreList of the chosen period, with the same columns and striping as the oil
        // adapter.
        scoreRecylerview.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_csglsy, parent, false);
                return new GoodsHolder(view1);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                GoodsHolder goodsHolder = (GoodsHolder) holder;
                switch (type){
                    case 1:
                        GetCityIncomeList.Data.Today.ScoreList.DetailList today = data.today.scoreList.detailList.get(position);
                        goodsHolder.text1.setText(today.incomeType);
                        goodsHolder.text2.setText(today.orderCount);
                        goodsHolder.text3.setText("¥"+today.totalAmount);
                        break;
                    case 2:
                        GetCityIncomeList.Data.Month.ScoreList.DetailList month = data.month.scoreList.detailList.get(position);
                        goodsHolder.text1.setText(month.incomeType);
                        goodsHolder.text2.setText(month.orderCount);
                        goodsHolder.text3.setText("¥"+month.totalAmount);
                        break;
                    case 3:
                        GetCityIncomeList.Data.LastMonth.ScoreList.DetailList lastMonth = data.lastMonth.scoreList.detailList.get(position);
                        goodsHolder.text1.setText(lastMonth.incomeType);
                        goodsHolder.text2.setText(lastMonth.orderCount);
                        goodsHolder.text3.setText("¥"+lastMonth.totalAmount);
                        break;
                    case 4:
                        GetCityIncomeList.Data.Yesterday.ScoreList.DetailList yesterday = data.yesterday.scoreList.detailList.get(position);
                        goodsHolder.text1.setText(yesterday.incomeType);
                        goodsHolder.text2.setText(yesterday.orderCount);
                        goodsHolder.text3.setText("¥"+yesterday.totalAmount);
                        break;
                }

                // Same stripe order as oil and friend: even positions white, odd positions sybg.
                if (position%2==1){
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
                }else {
                    goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            @Override
            public int getItemCount() {
                // Size of scoreList.detailList for the chosen period, or 0 for an unmatched type.
                int num=0;
                switch (type){
                    case 1:
                        num=data.today.scoreList.detailList.size();
                        break;
                    case 2:
                        num=data.month.scoreList.detailList.size();
                        break;
                    case 3:
                        num=data.lastMonth.scoreList.detailList.size();
                        break;
                    case 4:
                        num=data.yesterday.scoreList.detailList.size();
                        break;
                }
                return num;
            }
        });
    }

    /**
     * Registered by ButterKnife.bind on the four header lines, so it only fires after onCreateView
     * has bound them.
     */
    @OnClick({R.id.line_taoke, R.id.line_oil, R.id.line_friend, R.id.line_score})
    public void onClick(View view) {
        // Each header toggles only its own list and icon, so the four sections open and close
        // independently.
        switch (view.getId()) {
            case R.id.line_taoke:
                // Only GONE counts as collapsed. A list in any other state, including INVISIBLE,
                // is set to GONE on the tap.
                if (taokeRecylerview.getVisibility() == View.GONE) {
                    taokeRecylerview.setVisibility(View.VISIBLE);
                    // sy_shang marks an open list and sy_xia a closed one. The icon is only
                    // changed here, so it matches the list only after the first tap unless the
                    // layout's starting icon and visibility already agree.
                    taokeImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_shang));
                } else {
                    taokeRecylerview.setVisibility(View.GONE);
                    taokeImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_xia));
                }
                break;
            case R.id.line_oil:
                if (oilRecylerview.getVisibility() == View.GONE) {
                    oilRecylerview.setVisibility(View.VISIBLE);
                    oilImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_shang));
                } else {
                    oilRecylerview.setVisibility(View.GONE);
                    oilImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_xia));
                }
                break;
            case R.id.line_friend:
                if (friendRecylerview.getVisibility() == View.GONE) {
                    friendRecylerview.setVisibility(View.VISIBLE);
                    friendImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_shang));
                } else {
                    friendRecylerview.setVisibility(View.GONE);
                    friendImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_xia));
                }
                break;
            case R.id.line_score:
                if (scoreRecylerview.getVisibility() == View.GONE) {
                    scoreRecylerview.setVisibility(View.VISIBLE);
                    scoreImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_shang));
                } else {
                    scoreRecylerview.setVisibility(View.GONE);
                    scoreImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_xia));
                }
                break;
        }
    }

    /**
     * Caches a row's views once per inflated row, so binding does no view lookup. It is shared by
     * all four adapters because they inflate the same item layout.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public LinearLayout linebg;
        public LinearLayout line;

        /**
         * Looks up every child of item_csglsy by id. line is the view whose background carries the
         * row stripe.
         */
        public GoodsHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            text3 = view.findViewById(R.id.text3);
            line = view.findViewById(R.id.line);
            linebg = view.findViewById(R.id.linebg);

        }
    }

}
