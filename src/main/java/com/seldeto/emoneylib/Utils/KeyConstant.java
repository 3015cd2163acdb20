/*
 * Defines shared constants in two groups: int codes for services, sub-services and transaction
 * types, and String keys that most likely name values stored or passed between components. Service
 * sub-codes are built from their parent code times 100 plus a running index, and no two int
 * constants share a value, so any of them can be used as a distinct switch label. Most String keys
 * hold a value equal to their own constant name.
 */
package com.seldeto.emoneylib.Utils;

/**
 * Holds only static final fields, so every value here is a compile-time constant that callers
 * inline into their own code.
 */
public class KeyConstant {
    /**
     * Top-level service codes; MPOS 13, AEPS 22 and MICRO_ATM 44 each prefix their own sub-codes
     * further down.
     */
    public static final int MPOS = 13;
    public static final int AEPS = 22;
    /**
     * AEPS sub-codes follow parent times 100 plus index, e.g. 22 * 100 + 1 = 2201 for cash
     * withdrawal and 22 * 100 + 3 = 2203.
     */
    public static final int AepsCashWithdrawal = 2201;
    public static final int AepsCashDeposit = 2202;
    public static final int AepsAADHARPay = 2203;
    /**
     * Transaction-type codes, some paired with a display name constant; the codes are not
     * contiguous (2, 3, 4, then 7 to 10), so they cannot be used as array indexes without a gap.
     */
    public static final String CASH_WITHDRAWAL_NAME = "Cash Withdrawal";
    public static final int CASH_WITHDRAWAL = 2;
    public static final String CASH_DEPOSIT_NAME = "Cash Deposit";
    public static final int CASH_DEPOSIT = 3;
    public static final int BALANCE_ENQUIRY = 4;
    public static final String BALANCE_ENQUIRY_NAME = "Balance Enquiry";
    public static final int MINI_STATEMENT = 7;
    public static final String MINI_STATEMENT_NAME = "Mini Statement";
    public static final int CHANGE_PIN = 8;
    public static final int CARD_ACTIVATION = 9;
    public static final int PIN_RESET = 10;
    /**
     * Micro ATM codes follow the same scheme: 44 * 100 + 1 = 4401 up to 44 * 100 + 8 = 4408, one
     * per operation including history.
     */
    public static final int MICRO_ATM = 44;
    public static final int MATMCashWithdrawal = 4401;
    public static final int MATMCashDeposit = 4402;
    public static final int MATMBalanceEnquiry = 4403;
    public static final int MATMMiniStatement = 4404;
    public static final int MATMChangePin = 4405;
    public static final int MATMCardActivation = 4406;
    public static final int MATMPintReset = 4407;
    public static final int MATMHistory = 4408;


    /**
     * Everything from here to the card sub-codes is a String key; since most values equal their
     * own names, a key read back from storage or a log usually shows the constant that wrote it.
     */
    public static final String PARTNER_ID = "PARTNER_ID";
    public static final String OUTLET_ID = "OUTLET_ID";

    public static final String SUPER_MERCHANTID = "SUPER_MERCHANTID";
    public static final String MERCHANT_USERID = "MERCHANT_USERID";
    public static final String MERCHANT_PASSWORD = "MERCHANT_PASSWORD";
    public static final String TRANS_STATUS = "TRANS_STATUS";

    public static final String TRANS_TIME = "TRANS_TIME";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String DEVICE_MAC = "DEVICE_MAC";
    public static final String DOWNLOAD_AID_PREF = "DOWNLOAD_AID_PREF";
    public static final String EMV_TAG_PREF = "EMV_TAG_PREF";
    public static final String SP_KEY = "SP_KEY";

    public static final String TERMINAL_ID = "TERMINAL_ID";

    public static final String TRANS_TYPE = "TRANS_TYPE";

    public static final String PIN = "PIN";
    public static final String STAN_NO = "STAN_NO";

    public static final String TRANS_AMOUNT = "TRANS_AMOUNT";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String MID = "MID";
    public static final String CARD_BRAND = "CARD_BRAND";
    public static final String BC_CODE = "BC_CODE";
    public static final String BC_NAME = "BC_NAME";
    public static final String BC_LOC = "BC_LOC";
    public static final String REMARKS = "REMARKS";
    public static final String SERVICE_TYPE = "SERVICE_TYPE";
    public static final String STATUS_CODE = "STATUS_CODE";
    public static final String ERROR_MSG = "ERROR_MSG";
    public static final String BANK_MESSAGE = "BANK_MESSAGE";
    public static final String ERROR_CODE = "ERROR_CODE";
    public static final String TXN_STATUS = "TXN_STATUS";
    public static final String LIST = "LIST";
    public static final String CARD_TYPE = "CARD_TYPE";
    public static final String MINI_STATEMENT_LIST = "MINI_STATEMENT_LIST";
    public static final String CARD_NUM = "CARD_NAME";
    public static final String CARD_HOLDER_NAME = "CARD_HOLDER_NAME";
    public static final String CUSTOMER_NUM = "CUSTOMER_NUM";
    public static final String ACCOUNT_NUM = "ACCOUNT_NUM";
    public static final String BENEFICIARY_NAME = "BENEFICIARY_NAME";
    public static final String AADHAR_NUM = "AADHAR_NUM";
    public static final String LEDGER_BALANCE = "LEDGER_BALANCE";

    public static final String UIDAL_CODE = "UIDAL_CODE";
    public static final String IS_BALANCE_OUTSIDE = "IS_BALANCE_OUTSIDE";
    public static final String AMOUNT_EDITABLE = "AMOUNT_EDITABLE";
    public static final String BALANCE_AMOUNT = "BALANCE_AMOUNT";

    public static final String FP_TRANS_ID = "FP_TRANS_ID";

    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String RNP_TRANS_ID = "RNP_TRANS_ID";
    public static final String RNP_LIVE_ID = "RNP_LIVE_ID";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String MESSAGE = "MESSAGE";
    public static final String TYPE = "TYPE";
    public static final String USER_ID = "USER_ID";
    public static final String AMOUNT = "AMOUNT";
    public static final String MERCHANT_ID = "MERCHANT_ID";
    public static final String CLIENT_REFID = "CLIENT_REFID";
    /**
     * Four numbered keys with the same shape; add any further one with the next number so the
     * sequence stays unbroken.
     */
    public static final String UDF1 = "UDF1";
    public static final String UDF2 = "UDF2";
    public static final String UDF3 = "UDF3";
    public static final String UDF4 = "UDF4";
    public static final String INVOICE_NUM = "INVOICE_NUM";
    public static final String TRANS_ID = "TRANS_ID";
    public static final String OID = "OID";
    public static final String TOKEN = "TOKEN";
    public static final String RRN = "RRN";
    public static final String MERCHANT_REF_NUM = "MERCHANT_REF_NUM";
    /**
     * MPOS sub-codes, 13 * 100 + 1 = 1301 through 13 * 100 + 9 = 1309, sitting after the String
     * keys but part of the same scheme as the AEPS and micro ATM codes.
     */
    public static final int CashAtPOS = 1301;
    public static final int CreditCardsStandard = 1302;
    public static final int DebitCards = 1303;
    public static final int MposEMI = 1304;
    public static final int MposUPI = 1305;
    public static final int MposWallet = 1306;
    public static final int CreditCardPremium = 1307;
    public static final int CreditCardInternational = 1308;
    public static final int DebitCardRupay = 1309;
}
