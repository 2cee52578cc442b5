/*
 * Renders Model records as rows with user name, mobile number, transaction id, amount, wallet
 * chips, an optional btc view and an accept button. Every bind points the button at the
 * AcceptButtonClickListner set through setOnAcceptButtonClickListner, passing the row position;
 * that listener must be set before a click. Chips and the btc view store their dialog text in view
 * tags and share this adapter's onClick, which displays that text.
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

public class PendingListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Overwritten on each getView, so it always holds the button of the most recently bound row.
     */
    private Button btn_accept;
    private TextView tv_requested_username, tv_requested_user_number;
    List<Model> pendingListModels;

    private AcceptButtonClickListner clickListner;


    public PendingListAdapter(Context context, List<Model> pendingListModels) {
        this.context = context;
        this.pendingListModels = pendingListModels;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pendingListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return pendingListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Model model = pendingListModels.get(position);

        if (convertView == null){
            // A row is inflated only when no recycled row is supplied; otherwise every field below
            // is overwritten.
            convertView = layoutInflater.inflate(R.layout.pending_list_adapter,null,true);
        }

        TextView tv_pending_username = convertView.findViewById(R.id.tv_username);
        TextView tv_paytm_number = convertView.findViewById(R.id.paytm);

        ((TextView)convertView.findViewById(R.id.tv_mob_number)).setText(model.getMobile_number());
        ((TextView)convertView.findViewById(R.id.transaction)).setText("Trans ID: "+model.getTransactionId());
        ((TextView)convertView.findViewById(R.id.amount)).setText(model.getAmount());


        tv_pending_username.setText(model.getUser_name());


        // Places the first two chips found in row1 and any later chip in row2. With the first and
        // third values present, walletCount is 1 at the third check, so both chips share row1.
        // With the first, second and fourth present, the fourth goes to row2.
        int walletCount = 0;
        LinearLayout row1Layout = convertView.findViewById(R.id.row1);
        LinearLayout row2Layout = convertView.findViewById(R.id.row2);
        // Clearing both rows removes chips left over from the item a recycled row showed before.
        row1Layout.removeAllViews();
        row2Layout.removeAllViews();

        // A value counts as present only when it is not null, not the text "null" and not empty.
        if ((model.getPaytm() != null) &&
            (!"null".equals(model.getPaytm())) &&
            (!model.getPaytm().isEmpty())){
            View view1 = LayoutInflater.from(context).inflate(R.layout.list_item_wallet,null,false);
            ((TextView)view1.findViewById(R.id.text)).setText("Paytm: " +model.getPaytm());
            row1Layout.addView(view1);

            // Valid only after addView, which supplies LinearLayout.LayoutParams. A weight of 0.5
            // gives each of two chips half the row width.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();
            params.weight = 0.5f;
            view1.setLayoutParams(params);
            view1.setTag("Paytm: " +model.getPaytm());
            view1.setOnClickListener(this);

            // Assigned rather than incremented because this is the first check.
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

            // walletCount cannot exceed 2 here, so row2 is chosen only when both earlier chips
            // exist.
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

        btn_accept = convertView.findViewById(R.id.btn_request);
        // Set on every bind, replacing the recycled button's old listener, so the captured
        // position always matches the row now shown.
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses whichever listener the adapter holds at click time, not at bind time.
                clickListner.onAcceptButtonClick(position);
            }
        });


        if ((model.getBTC() != null) &&
                (!"null".equals(model.getBTC())) &&
                (!model.getBTC().isEmpty())){

            convertView.findViewById(R.id.btc).setVisibility(View.VISIBLE);
            ((TextView)convertView.findViewById(R.id.btc)).setText(model.getBTC());
            convertView.findViewById(R.id.btc).setTag("BTC: "+ model.getBTC());
            convertView.findViewById(R.id.btc).setOnClickListener(this);

        }
        else {
            // Both branches set visibility so a recycled row does not keep an earlier item's btc
            // view visible.
            convertView.findViewById(R.id.btc).setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Shows the String tag of the tapped chip or btc view in a dialog that only Ok can close.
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
     * Receives the adapter position of the row whose accept button was tapped.
     */
    public interface AcceptButtonClickListner{
        public void onAcceptButtonClick(int position);
    }

    /**
     * Replaces any earlier listener. Because getView reads this field only on click, it may be
     * called after rows are already displayed.
     */
    public void setOnAcceptButtonClickListner(AcceptButtonClickListner clickListner){
        this.clickListner = clickListner;
    }
}
