/*
 * Runs one keyword search per enabled source and shows each answer in its own horizontal strip.
 * onCreate builds a Section per channel code, each owning a row, a result list and an adapter. It
 * then narrows them to one channel when the type extra names a tab, hides every strip and starts
 * searchAll. Each request remembers the keyword it was sent with and drops its answer if the
 * keyword has changed since, so a slow reply cannot overwrite a newer search. The keyword and the
 * sort code are shared fields read by every request, and the sort buttons, the keyboard search key
 * and the search button all lead back into searchAll.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.SeparatorPhoneEditView;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.mall.ActivityMallSearch;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Search results for "KEYWORDS" across the sources, one horizontal strip each (Taobao, JD,
 * Pinduoduo, Vipshop, Kaola, Douyin, the strict mall, friends' shops and card coupons), all
 * searched with SEARCHANYMODE like the pages of ActivitySearchResultMore. A strip is shown only
 * when its source found something; its "more" opens that source's page of ActivitySearchResultMore
 * (the strict mall's opens ActivityMallSearch), and a goods opens its detail screen. The sort
 * buttons search every strip again in that order. ActivitySearch_2022 also passes its tab as the
 * int "type" (2 淘宝 ... 7 卡券): then only that source is searched.
 *
 * The phone and electricity top-up panels and the fuel picture of the layout stay hidden here.
 */
public class ActivitySearchResult extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    ImageView ivBack;
    EditText edKeyword;
    Button btSearch;
    TextView tv_pay_fast;
    TextView tv_pay_slow;
    ImageView ivPayphoneClose;
    SeparatorPhoneEditView etPayphoneNum;
    ImageView ivPayphoneBook;
    TextView tv_50_show;
    LinearLayout llPay50;
    TextView tv_100_show;
    LinearLayout llPay100;
    TextView tv_200_show;
    LinearLayout llPay200;
    LinearLayout lineSm;
    TextView ml;
    TextView hf_text;
    TextView hf_czje;
    TextView hf_text2;
    TextView hf_czje2;
    TextView dkje;
    CheckBox cbPayphoneMili;
    CheckBox cb_payphone_dkq;
    TextView hf_yhj;
    TextView df_text;
    TextView df_czje;
    TextView df_text2;
    TextView df_czje2;
    TextView tvPayphoneSubmit;
    LinearLayout llPayphone;
    ImageView iv_dianf_close;
    TextView dfh;
    RecyclerView recylerview;
    CheckBox cb_df_mili;
    CheckBox cb_df_dkq;
    TextView ml_df;
    TextView dkje_df;
    TextView tv_df_submit;
    LinearLayout ll_paydf;
    ImageView imgTuanyou;
    RadioButton rbSortAll;
    RadioButton rbSortSales;
    RadioButton rbSortPrice;
    RadioButton rbSortMoney;
    RadioGroup rgSort;
    TextView tvTbMore;
    RecyclerView rvTbHorizontal;
    LinearLayout lineTabao;
    TextView tvJdMore;
    RecyclerView rvJdHorizontal;
    LinearLayout lineJd;
    TextView tvPddMore;
    RecyclerView rvPddHorizontal;
    LinearLayout linePdd;
    TextView tvVipMore;
    RecyclerView rvVipHorizontal;
    LinearLayout lineVip;
    TextView tvKaolaMore;
    RecyclerView rvKaolaHorizontal;
    LinearLayout lineKaola;
    TextView tvDyMore;
    RecyclerView rvDyHorizontal;
    LinearLayout lineDy;
    TextView tvYxMore;
    RecyclerView rvYxHorizontal;
    LinearLayout lineYx;
    RoundedImageView imgHylogo;
    TextView tvHyMore;
    RecyclerView rvHyHorizontal;
    LinearLayout lineHy;
    TextView tvKqMore;
    RecyclerView rvKqHorizontal;
    LinearLayout lineKq;

    /** Channel codes of SEARCHANYMODE, as ActivitySearchResultMore's pages use them. */
    private static final String TB = "0";
    private static final String PDD = "1";
    private static final String JD = "2";
    private static final String VIP = "4";
    private static final String KAOLA = "5";
    private static final String KQ = "10";
    private static final String DY = "13";
    /**
     * HY and YX both open the mall detail screen in openItem, and only an HY answer sets
     * imgHylogo.
     */
    private static final String HY = "998";
    private static final String YX = "999";

    /**
     * searchAll sends requests in the order of this list, but the answers may arrive in any order.
     */
    private final List<Section> sections = new ArrayList<>();
    /**
     * Set from the intent and afterwards only by newSearch, which gives it non-empty trimmed text;
     * requestData compares answers against it.
     */
    private String keywords;
    /** Sort sent with each search; null (none) until a sort button is checked. */
    private String search_Sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        keywords = AppUtils.toString(getIntent().getStringExtra("KEYWORDS"));
        edKeyword.setText(keywords);
        // Puts the cursor after the prefilled keyword.
        edKeyword.setSelection(edKeyword.getText().length());

        // These panels stay hidden for the whole life of this screen.
        llPayphone.setVisibility(View.GONE);
        ll_paydf.setVisibility(View.GONE);
        lineSm.setVisibility(View.GONE);
        imgTuanyou.setVisibility(View.GONE);

        // Each Section constructor gives its RecyclerView a horizontal layout and its own adapter.
        sections.add(new Section(TB, lineTabao, rvTbHorizontal));
        sections.add(new Section(JD, lineJd, rvJdHorizontal));
        sections.add(new Section(PDD, linePdd, rvPddHorizontal));
        sections.add(new Section(VIP, lineVip, rvVipHorizontal));
        sections.add(new Section(KAOLA, lineKaola, rvKaolaHorizontal));
        sections.add(new Section(DY, lineDy, rvDyHorizontal));
        sections.add(new Section(YX, lineYx, rvYxHorizontal));
        sections.add(new Section(HY, lineHy, rvHyHorizontal));
        sections.add(new Section(KQ, lineKq, rvKqHorizontal));

        // ActivitySearch_2022's tabs: 0 综合 and 1 推荐 search everything, the others one source.
        String only = null;
        // Any other value, including the default 0 when the extra is absent, leaves only null and
        // so enables every strip. Example: type 3 enables only the JD section.
        switch (getIntent().getIntExtra("type", 0)) {
            case 2:
                only = TB;
                break;
            case 3:
                only = JD;
                break;
            case 4:
                only = PDD;
                break;
            case 5:
                only = VIP;
                break;
            case 6:
                only = KAOLA;
                break;
            case 7:
                only = KQ;
                break;
        }
        for (Section section : sections) {
            // Strips start hidden and are shown only by an answer with results; disabled ones are
            // never requested, so they stay hidden.
            section.enabled = only == null || only.equals(section.channelType);
            section.line.setVisibility(View.GONE);
        }

        // Checking a sort button sets its code and searches again straight away; tapping the
        // button already checked fires no change and so no search.
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The codes FragmentSearch sends: 综合 "0", 销量 "1", 价格 "3", 返利 "5".
                if (checkedId == R.id.rb_sort_all) {
                    search_Sort = "0";
                } else if (checkedId == R.id.rb_sort_sales) {
                    search_Sort = "1";
                } else if (checkedId == R.id.rb_sort_price) {
                    search_Sort = "3";
                } else if (checkedId == R.id.rb_sort_money) {
                    search_Sort = "5";
                }
                searchAll();
            }
        });

        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    newSearch();
                    return true;
                }
                return false;
            }
        });

        searchAll();
    }

    /** Searches the text of the box, if any. */
    private void newSearch() {
        // Trimmed, so a keyword of spaces alone is refused like an empty one and the last search
        // stays.
        String text = edKeyword.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
            return;
        }
        keywords = text;
        searchAll();
    }

    private void searchAll() {
        // With an empty keyword nothing is sent, and the strips keep what they show.
        if (keywords.isEmpty()) {
            return;
        }
        for (Section section : sections) {
            if (section.enabled) {
                requestData(section);
            }
        }
    }

    /**
     * The first ten results of one source. The answer holds them in data.list; a strip without
     * results is hidden. An answer for an older keyword is dropped.
     */
    private void requestData(final Section section) {
        // The keyword at send time; onResponse compares it with the field to drop answers for an
        // older search.
        final String searched = keywords;
        Map<String, String> params = new HashMap<>();
        params.put("channelType", section.channelType);
        // Always the first page of ten; further pages are left to ActivitySearchResultMore.
        params.put("pageId", "1");
        params.put("pageSize", "10");
        params.put("keyWords", searched);
        params.put("userId", JalvorioApplication.getUserId_2());
        // Without a checked sort the parameter is left out entirely.
        if (search_Sort != null) {
            params.put("sort", search_Sort);
        }
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.SEARCHANYMODE)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs, and the strip keeps whatever it showed
                        // before.
                        Log.e(JalvorioApplication.LOG_FLAG, "搜索结果中网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example: searching A and then B before A's answer arrives leaves
                        // keywords at B, so A's answer returns here unused. isFinishing stops
                        // updates to a closing screen.
                        if (response == null || !searched.equals(keywords) || isFinishing()) {
                            return;
                        }
                        Map result = JSON.parseObject(response, Map.class);
                        // Only an Integer code equal to 200 passes; any other code, a code sent as
                        // text, or a missing one leaves the strip unchanged.
                        if (result == null || !Integer.valueOf(200).equals(result.get("code"))) {
                            return;
                        }
                        // The list is cleared only after a valid answer, so errors keep the old
                        // results, while a valid answer without data.list empties the strip.
                        section.data.clear();
                        // data is parsed again from its string form into a plain Map, and its list
                        // entries are taken as maps of field names to values.
                        Map data = JSON.parseObject(String.valueOf(result.get("data")), Map.class);
                        if (data != null && data.get("list") instanceof List) {
                            section.data.addAll((List<Map<String, Object>>) data.get("list"));
                        }
                        section.adapter.notifyDataSetChanged();
                        // Visibility follows the result count, so an empty answer hides a strip
                        // that an earlier search had shown.
                        section.line.setVisibility(section.data.isEmpty() ? View.GONE : View.VISIBLE);
                        // For HY only, the first result's shopLogo, when present, is loaded into
                        // the header logo; the other strips have no logo view.
                        if (section.channelType.equals(HY) && !section.data.isEmpty()
                                && section.data.get(0).get("shopLogo") != null) {
                            Glide.with(mcontext).asBitmap().load(String.valueOf(section.data.get(0).get("shopLogo")))
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(imgHylogo);
                        }
                    }
                });
    }

    /**
     * Dispatches by view id: back closes, search reads the box again, each "more" opens that
     * channel's page, and YX's opens the mall's own search instead.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                newSearch();
                break;
            case R.id.tv_tb_more:
                more(TB);
                break;
            case R.id.tv_jd_more:
                more(JD);
                break;
            case R.id.tv_pdd_more:
                more(PDD);
                break;
            case R.id.tv_vip_more:
                more(VIP);
                break;
            case R.id.tv_kaola_more:
                more(KAOLA);
                break;
            case R.id.tv_dy_more:
                more(DY);
                break;
            case R.id.tv_hy_more:
                more(HY);
                break;
            case R.id.tv_kq_more:
                more(KQ);
                break;
            case R.id.tv_yx_more:
                // Unlike more, this path also starts with an empty keyword.
                Intent intent = new Intent(mcontext, ActivityMallSearch.class);
                intent.putExtra("KEYWORDS", keywords);
                startActivity(intent);
                break;
        }
    }

    /** The page of that source in ActivitySearchResultMore. */
    private void more(String channelType) {
        // Refuses to open a page for an empty search.
        if (keywords.isEmpty()) {
            return;
        }
        Intent intent = new Intent(mcontext, ActivitySearchResultMore.class);
        intent.putExtra("KEYWORDS", keywords);
        // The channel code goes as a String extra named type, unlike the int type this screen
        // itself receives.
        intent.putExtra("type", channelType);
        startActivity(intent);
    }

    /** Opens one result in the detail screen of its source. */
    private void openItem(String channelType, Map<String, Object> item) {
        // Sources with their own detail screen only pick a class here and share the GOODSID step
        // at the end; HY, YX and KQ start their screen and return inside the switch.
        Intent intent = null;
        Object goodsId = item.get("goodsId");
        switch (channelType) {
            case TB:
                intent = new Intent(mcontext, ActivityTbItemDetail.class);
                break;
            case JD:
                intent = new Intent(mcontext, ActivityJdItemDetail.class);
                break;
            case PDD:
                intent = new Intent(mcontext, ActivityPddItemDetail.class);
                break;
            case VIP:
                intent = new Intent(mcontext, ActivityVipItemDetail.class);
                break;
            case KAOLA:
                intent = new Intent(mcontext, ActivityKaolaItemDetail.class);
                break;
            case DY:
                intent = new Intent(mcontext, ActivityDYItemDetail.class);
                break;
            case HY:
            case YX:
                // HY and YX open the mall detail with the goods id and the seller id; without a
                // goodsId nothing opens.
                if (goodsId != null) {
                    Intent mall = new Intent(mcontext, ActivityMallItemDetailNew.class);
                    mall.putExtra("MALLITEMID", String.valueOf(goodsId));
                    mall.putExtra("sellerBusinessId", AppUtils.toString(item.get("sellerBusinessId")));
                    startActivity(mall);
                }
                return;
            case KQ:
                // Card coupons are opened by typeName rather than by goodsId, and nothing opens
                // without it.
                if (item.get("typeName") != null) {
                    Intent card = new Intent(mcontext, CardcouponDetailsActivity.class);
                    card.putExtra("name", String.valueOf(item.get("typeName")));
                    startActivity(card);
                }
                return;
        }
        // A result without goodsId, or a channel not listed above, opens nothing.
        if (intent != null && goodsId != null) {
            intent.putExtra("GOODSID", String.valueOf(goodsId));
            startActivity(intent);
        }
    }

    /** One source's strip: its channel, its row and its list. */
    private class Section {
        /**
         * One of the channel codes above; it decides the request, the "more" page and the detail
         * screen.
         */
        final String channelType;
        final LinearLayout line;
        /**
         * The adapter reads this list directly, so each change to it is followed by
         * notifyDataSetChanged.
         */
        final List<Map<String, Object>> data = new ArrayList<>();
        final ResultAdapter adapter;
        /**
         * Set once in onCreate from the type extra; searchAll skips sections where it is false.
         */
        boolean enabled = true;

        Section(String channelType, LinearLayout line, RecyclerView recyclerView) {
            this.channelType = channelType;
            this.line = line;
            // Each strip gets its own adapter, bound to this section's list and channel.
            this.adapter = new ResultAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
        private final Section section;

        ResultAdapter(Section section) {
            this.section = section;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_search_result_goods, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The item is captured for the click, so a tap opens what this cell showed at bind
            // time.
            final Map<String, Object> item = section.data.get(position);
            Glide.with(mcontext).asBitmap().load(AppUtils.toString(item.get("mainPic")))
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(holder.img);
            holder.title.setText(AppUtils.toString(item.get("title")));
            // The price is shown after a ¥ sign; the commission line is hidden when the value is
            // missing or empty, e.g. commission 3.5 shows "赚¥3.5".
            holder.price.setText("¥" + AppUtils.toString(item.get("actualPrice")));
            Object commission = item.get("commission");
            if (commission != null && !String.valueOf(commission).isEmpty()) {
                holder.commission.setText("赚¥" + commission);
                holder.commission.setVisibility(View.VISIBLE);
            } else {
                holder.commission.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(section.channelType, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the section's list, so it is 0 until the first valid answer.
            return section.data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView img;
            final TextView title;
            final TextView price;
            final TextView commission;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                title = itemView.findViewById(R.id.title);
                price = itemView.findViewById(R.id.price);
                commission = itemView.findViewById(R.id.commission);
            }
        }
    }
}
