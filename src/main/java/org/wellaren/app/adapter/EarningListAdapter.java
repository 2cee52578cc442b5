/*
 * Shows Model records as rows with user, mobile number, transaction id and amount, plus up to four
 * wallet chips and an optional btc view. Each chip and the btc view opens a dialog with its own
 * text when tapped. getView rebuilds the chips on every call into two row containers and stores
 * each chip's dialog text in its view tag. The adapter itself is the click listener, and onClick
 * reads that tag back as the message. The list and context passed to the constructor are kept and
 * read on every call.
 */
package org.wellaren.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.wellaren.app.R;
import org.wellaren.app.models.Model;

public class EarningListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private Context context;
    TextView tv_earning_userName, tv_earning_paytmNumber;
    String sender_name, sender_id, transaction_datetime, local_trans_id, trans_status;
    List<Model> listModels;



    public EarningListAdapter(Context context, List<Model> listModels) {
        this.context = context;
        this.listModels = listModels;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listModels.size();
    }

    @Override
    public Object getItem(int position) {
        return listModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared click handler for every chip and the btc view. The tag must be a String, as set in
     * getView, or the cast fails. Because the dialog is not cancelable, it closes only through Ok;
     * the empty handler relies on the dialog dismissing itself after a button press.
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage((String)view.getTag())
        .setCancelable(false)
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Model model = listModels.get(position);
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.earning_adapterview,null,true);
        }
        ((TextView)convertView.findViewById(R.id.tv_username)).setText(model.getUser_name());
        ((TextView)convertView.findViewById(R.id.tv_mob_number)).setText("Mob: "+model.getMobile_number());
        ((TextView)convertView.findViewById(R.id.transaction)).setText("Trans Id: "+model.getTransactionId());
        ((TextView)convertView.findViewById(R.id.amount)).setText(model.getAmount());



        // Counts the chips placed so far. The first two chips found always go to row1, and later
        // ones go to row2 once two are placed. With all four values present, the first two land in
        // row1 and the third and fourth in row2. With only the second and fourth present,
        // walletCount is 1 at the fourth check, so both chips share row1.
        int walletCount = 0;
        LinearLayout row1Layout = convertView.findViewById(R.id.row1);
        LinearLayout row2Layout = convertView.findViewById(R.id.row2);
        // A recycled row still holds the previous item's chips, so both rows are emptied before
        // new ones are added.
        row1Layout.removeAllViews();
        row2Layout.removeAllViews();

        // A value counts as present only if it is not null, not the literal text "null" and not
        // empty. The same three tests guard every chip and the btc view.
        if ((model.getPaytm() != null) &&
            (!"null".equals(model.getPaytm())) &&
            (!model.getPaytm().isEmpty())){
            // Inflated with no parent, so the chip has no layout params until addView below gives
            // it some.
            View view1 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view1.findViewById(R.id.text)).setText("Paytm: " +model.getPaytm());
            row1Layout.addView(view1);

            // The cast only works after addView, which gives a parentless child
            // LinearLayout.LayoutParams. A weight of 0.5 makes two chips in one row split its
            // width equally.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();
            params.weight = 0.5f;
            view1.setLayoutParams(params);
            view1.setTag("Paytm: " +model.getPaytm());
            view1.setOnClickListener(this);

            // Assigned rather than incremented because this is the first check, so walletCount is
            // still 0 here.
            walletCount = 1;
        }

        if ((model.getPhonePay() != null) &&
            (!"null".equals(model.getPhonePay())) &&
            (!model.getPhonePay().isEmpty())){
            View view2 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view2.findViewById(R.id.text)).setText("Phone Pay: " +model.getPhonePay());
            ((TextView)view2.findViewById(R.id.text)).setBackgroundResource(R.drawable.phonepay);
            row1Layout.addView(view2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view2.getLayoutParams();
            params.weight = 0.5f;
            view2.setLayoutParams(params);
            view2.setTag("Phone Pay: " +model.getPhonePay());
            view2.setOnClickListener(this);


            walletCount = walletCount+1;
        }

        if ((model.getTez() != null) &&
            (!"null".equals(model.getTez())) &&
            (!model.getTez().isEmpty())){
            View view3 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view3.findViewById(R.id.text)).setBackgroundResource(R.drawable.tez);
            ((TextView)view3.findViewById(R.id.text)).setText("Tez: " +model.getTez());

            // By this point walletCount is at most 2, so a third chip lands in row2 only if both
            // earlier checks added one.
            if (walletCount < 2){ //Fewer than two wallets added so far
                row1Layout.addView(view3);
            }
            else {
                row2Layout.addView(view3);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view3.getLayoutParams();
            params.weight = 0.5f;
            view3.setLayoutParams(params);
            view3.setTag("Tez: "+model.getTez());
            view3.setOnClickListener(this);


            walletCount = walletCount+1;
        }

        if ((model.getBhim() != null) &&
            (!"null".equals(model.getBhim())) &&
            (!model.getBhim().isEmpty())){
            View view4 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view4.findViewById(R.id.text)).setText("Bhim: " +model.getBhim());
            ((TextView)view4.findViewById(R.id.text)).setBackgroundResource(R.drawable.bhim);

            if (walletCount < 2){ //Fewer than two wallets added so far
                row1Layout.addView(view4);
            }
            else {
                row2Layout.addView(view4);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view4.getLayoutParams();
            params.weight = 0.5f;
            view4.setLayoutParams(params);
            view4.setTag("Bhim: " +model.getBhim());
            view4.setOnClickListener(this);

        }

        if ((model.getBTC() != null) &&
                (!"null".equals(model.getBTC())) &&
                (!model.getBTC().isEmpty())){

            convertView.findViewById(R.id.btc).setVisibility(View.VISIBLE);
            ((TextView)convertView.findViewById(R.id.btc)).setText(model.getBTC());
            convertView.findViewById(R.id.btc).setTag("BTC: "+model.getBTC());
            convertView.findViewById(R.id.btc).setOnClickListener(this);
        }
        else {
            // Both branches set visibility because a recycled row may still show the btc view from
            // an earlier item.
            convertView.findViewById(R.id.btc).setVisibility(View.GONE);
        }


        return convertView;
    }
}
