/*
 * Holds one record of transaction and payee data as plain strings, filled through setters and read
 * through getters with no validation or conversion. The amount is also kept as text.
 */
package org.wellaren.app.models;

public class Model {
    /**
     * Every field starts null, so each getter returns null until its setter has run.
     */
    private String user_name, transactionId, localTransactionId, amount, senderName, mobile_number, phonePay,
            tez, bhim, paytm, downwards_level, tv_paytm_username, trans_status, paytm_number, btc;

    /**
     * Writes downwards_level, which getLevel returns; there is no field named level.
     */
    public void setLevel(String level) {
        this.downwards_level = level;
    }

    public String getTrans_status() {
        return trans_status;
    }

    /**
     * Writes trans_status, which is paired with getTrans_status despite the different name.
     */
    public void setTransferStatus(String trans_status) {
        this.trans_status = trans_status;
    }

    public String getTv_paytm_username() {
        return tv_paytm_username;
    }

    /**
     * Separate from paytm, so setting one leaves the other unchanged.
     */
    public void setTv_paytm_username(String tv_paytm_username) {
        this.tv_paytm_username = tv_paytm_username;
    }


    public String getPaytm() {
        return paytm;
    }


    public void setPaytm(String paytm) {
        this.paytm = paytm;
    }


    public String getUser_name() {
        return user_name;
    }


    /**
     * setUserName and setMobileNumber fill user_name and mobile_number, which are read back
     * through getUser_name and getMobile_number.
     */
    public void setUserName(String user_name) {
        this.user_name = user_name;
    }


    public void setMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setLocalTransactionId(String localTransactionId) {
        this.localTransactionId = localTransactionId;
    }

    public String getLocalTransactionId() {
        return localTransactionId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * phonePay, tez and bhim are independent fields, each read by its matching getter; nothing
     * here fills one from another.
     */
    public void setPhonePay(String phonePay) {
        this.phonePay = phonePay;
    }

    public void setTez(String tez) {
        this.tez = tez;
    }

    public void setBhim(String bhim) {
        this.bhim = bhim;
    }

    public String getPhonePay() {
        return phonePay;
    }

    public String getTez() {
        return tez;
    }

    public String getBhim() {
        return bhim;
    }

    public String getLevel() {
        return downwards_level;
    }

    public void setBTC(String btc) {
        this.btc = btc;
    }

    public String getBTC() {
        return btc;
    }
}
