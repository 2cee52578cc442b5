/*
 * Renders Model records as rows with a status button, user name, mobile number, amount, wallet
 * chips and an optional btc view. getView derives the button's label, background and click
 * behavior from the item's trans_status. Only the "0" state reports clicks: it passes the row
 * position to the ButtonClickPosition listener set through setOnButtonClickListner, which must be
 * set before such a click. Wallet chips and the btc view carry their dialog text in their tags and
 * share this adapter's onClick, which shows that text in a dialog.
 */
package org.wellaren.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.wellaren.app.R;
import org.wellaren.app.models.Model;

public class PaytmNumberListAdapter extends BaseAdapter implements View.OnClickListener{

    public static final String TAG = "org.wellaren.app.adapter.PaytmNumberListAdapter";



    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * getView reassigns these fields on every call, so they always point at the views of the most
     * recently bound row.
     */
    TextView tv_username, tv_paytm_number;
    private List<Model> paytmNumberListModels;
    //listener notified when a "Send Request" button is clicked
    private ButtonClickPosition ButtonClickPositionListner;

    /**
     * Replaces any earlier listener. Whichever listener is held when a button is tapped receives
     * the call, so it can be set after the list is already showing.
     */
    public void setOnButtonClickListner(ButtonClickPosition buttonClickPositionListner) {
        ButtonClickPositionListner = buttonClickPositionListner;
    }




    /**
     * No inflater is fetched here; getView obtains it on first use.
     */
    public PaytmNumberListAdapter(Context context, List<Model> paytmNumberListModels) {
        this.context = context;
        this.paytmNumberListModels = paytmNumberListModels;

    }

    @Override
    public int getCount() {
        return paytmNumberListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return paytmNumberListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Model model = paytmNumberListModels.get(position);

        // The inflater is fetched once on the first bind and kept for every later row.
        if (layoutInflater == null){
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.paytm_number_list_adapter,null,true);
        }

        tv_username = convertView.findViewById(R.id.tv_username);
        tv_paytm_number = convertView.findViewById(R.id.paytm);

        ((TextView)convertView.findViewById(R.id.tv_mob_number)).setText("Mob: "+model.getMobile_number());
        ((TextView)convertView.findViewById(R.id.amount)).setText(model.getAmount());


        final Button btn_request = convertView.findViewById(R.id.btn_request);
        // The status is compared only against "0", "1" and "2", ignoring case.
        String trans_status = model.getTrans_status();

        // if trans_status is 0 then show "Send Request"
        if (trans_status.equalsIgnoreCase("0")){
            btn_request.setText("Send Request");
            btn_request.setBackgroundResource(R.drawable.capsule_button0);
            // A new listener is created on each bind and captures this position, so the index it
            // reports matches the item currently shown in the recycled row.
            btn_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ButtonClickPositionListner.onButtonClick(position);
                }
            });
        }
        // if trans_status is 1 then show pending
        else if (trans_status.equalsIgnoreCase("1")){
            btn_request.setText("Pending");
            btn_request.setBackgroundResource(R.drawable.capsule_button1);
            // Clearing the listener matters because a recycled button may still carry the "Send
            // Request" listener from an earlier row.
            btn_request.setOnClickListener(null);
        }
        // if trans_status is 2 then show accepted
        else if (trans_status.equalsIgnoreCase("2")){
            btn_request.setText("Accepted");
            btn_request.setBackgroundResource(R.drawable.capsule_button2);
            btn_request.setOnClickListener(null);
        }






        // Concatenating with "" turns a null user name into the text "null" rather than passing
        // null to setText.
        tv_username.setText(""+model.getTv_paytm_username());


        // Same placement rule as the chips below. If only the second, third and fourth values are
        // present, the second and third fill row1 (walletCount goes 1 then 2) and the fourth goes
        // to row2.
        int walletCount = 0;
        LinearLayout row1Layout = convertView.findViewById(R.id.row1);
        LinearLayout row2Layout = convertView.findViewById(R.id.row2);
        // Both rows are emptied because a recycled row keeps the chips of whatever item it showed
        // before.
        row1Layout.removeAllViews();
        row2Layout.removeAllViews();

        // Present means not null, not the text "null" and not empty; every chip and the btc view
        // use this test.
        if ((model.getPaytm() != null) &&
                (!"null".equals(model.getPaytm()))&&
                (!model.getPaytm().isEmpty())){
            View view1 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view1.findViewById(R.id.text)).setText("Paytm: " +model.getPaytm());
            row1Layout.addView(view1);

            // The cast relies on addView having given the chip LinearLayout.LayoutParams. A weight
            // of 0.5 makes two chips share a row evenly.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();
            params.weight = 0.5f;
            view1.setLayoutParams(params);
            view1.setTag("Paytm: " +model.getPaytm());
            view1.setOnClickListener(this);

            // Assigned directly because this is the first wallet check.
            walletCount = 1;
        }

        if ((model.getPhonePay() != null) &&
                (!"null".equals(model.getPhonePay()))&&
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
                (!"null".equals(model.getTez()))&&
                (!model.getTez().isEmpty())){
            View view3 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view3.findViewById(R.id.text)).setBackgroundResource(R.drawable.tez);
            ((TextView)view3.findViewById(R.id.text)).setText("Tez: " +model.getTez());

            // walletCount is at most 2 here, so row2 is used only when both earlier chips were
            // placed.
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
                (!"null".equals(model.getBhim()))&&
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
            view4.setTag("Bhim: "+model.getBhim());
            view4.setOnClickListener(this);

        }

        if ((model.getBTC() != null) &&
                (!"null".equals(model.getBTC()))&&
                (!model.getBTC().isEmpty())){

            convertView.findViewById(R.id.btc).setVisibility(View.VISIBLE);
            ((TextView)convertView.findViewById(R.id.btc)).setText(model.getBTC());
            convertView.findViewById(R.id.btc).setTag("BTC: "+ model.getBTC());
            convertView.findViewById(R.id.btc).setOnClickListener(this);
        }
        else {
            // Visibility is set in both branches so that a recycled row never keeps a btc view
            // shown for an earlier item.
            convertView.findViewById(R.id.btc).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Handles taps on chips and the btc view by showing the String tag set in getView. The dialog
     * is not cancelable and closes only via Ok.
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

    /**
     * Receives the adapter position of a row whose "Send Request" button was tapped.
     */
    public interface ButtonClickPosition{
        public void onButtonClick(int position);
    }
}
