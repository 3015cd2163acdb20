/*
 * Collects the bank, Aadhaar number, amount and device, checks them all in submit, and then takes
 * one of two paths. The fingerprint types launch the chosen capture app and continue in
 * onActivityResult, which parses the answer with parsePid and hands it to captured for the server
 * call. Cash deposit instead runs OTP generation, OTP verification and the deposit itself across
 * repeated taps of submit, keeping the first reply in the deposit field. Both paths build the
 * reply with result and close through done, and the radio group is read afresh through type() at
 * each step.
 */
package com.seldeto.emoneylib.AEPS;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.emoneylib.BuildConfig;
import com.seldeto.emoneylib.DropdownDialog.DDLA;
import com.seldeto.emoneylib.DropdownDialog.DDM;
import com.seldeto.emoneylib.Object.BLO;
import com.seldeto.emoneylib.Object.GAEPSD;
import com.seldeto.emoneylib.Object.GAEPSDD;
import com.seldeto.emoneylib.Object.GAEPSDDRes;
import com.seldeto.emoneylib.Object.GAEPSRes;
import com.seldeto.emoneylib.Object.PD;
import com.seldeto.emoneylib.Object.PDAI;
import com.seldeto.emoneylib.Object.PDD;
import com.seldeto.emoneylib.Object.PDDI;
import com.seldeto.emoneylib.Object.PDP;
import com.seldeto.emoneylib.Object.PDRes;
import com.seldeto.emoneylib.Object.PDSK;
import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.KeyConstant;
import com.seldeto.emoneylib.Utils.Utility;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's AEPS screen: withdrawal, balance enquiry and mini statement with a fingerprint
 * from an RD service app, and cash deposit with an OTP. Returns the transaction in the
 * KeyConstant extras; errors are returned by Utility, which finishes this screen.
 */
public class AEPSDA extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell the bank picker's reply from the capture
     * app's reply.
     */
    static final int BANK = 1, CAPTURE = 2;
    /**
     * Each entry pairs the name shown with the package the capture intent is sent to. setDevice
     * refers to entries by index and the saved preference by name, so names must stay unique.
     */
    final List<DDM> devices = Arrays.asList(new DDM("Morpho", "com.scl.rdservice"),
            new DDM("Mantra", "com.mantra.rdservice"), new DDM("Startek", "com.acpl.registersdk"));
    /**
     * device is an index into devices, with -1 meaning none chosen; submit and result both test it
     * before indexing.
     */
    int userId, outletId, partnerId, sdkType, device = -1;
    String pin;
    BLO bank;
    /**
     * Reply from the OTP generation call. It is null until that call succeeds, and its being set
     * is what moves the next submit on to OTP verification.
     */
    GAEPSDD deposit;
    RadioGroup typeGroup;
    TextView bankView, deviceView;
    EditText aadhar, amount, otp;
    /**
     * Holds the chosen device name under SELECTED_AEPS_DEVICE_PREF, so the choice survives between
     * launches.
     */
    SharedPreferences prefs;
    /**
     * Handed to every Utility call; it is made non-cancelable so a back press cannot dismiss it.
     */
    ProgressDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_d_a);
        // Missing extras fall back to 0 and null rather than failing here; they are only passed on
        // to the server calls.
        userId = getIntent().getIntExtra(KeyConstant.USER_ID, 0);
        pin = getIntent().getStringExtra(KeyConstant.PIN);
        outletId = getIntent().getIntExtra(KeyConstant.OUTLET_ID, 0);
        partnerId = getIntent().getIntExtra(KeyConstant.PARTNER_ID, 0);
        sdkType = getIntent().getIntExtra("SDKType", 0);
        loader = new ProgressDialog(this);
        loader.setMessage("Loading, Please wait...");
        loader.setCancelable(false);
        prefs = getSharedPreferences(BuildConfig.BANK_DATA_PREF, Context.MODE_PRIVATE);

        typeGroup = findViewById(R.id.typeGroup);
        bankView = findViewById(R.id.bank);
        deviceView = findViewById(R.id.device);
        aadhar = findViewById(R.id.aadhar);
        amount = findViewById(R.id.amount);
        otp = findViewById(R.id.otp);
        findViewById(R.id.backIcon).setOnClickListener(v -> finish());
        bankView.setOnClickListener(v -> startActivityForResult(new Intent(this, AEPSBLS.class), BANK));
        deviceView.setOnClickListener(v -> pickDevice());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        // The listener fires only on later changes, so the amount and device rows start with
        // whatever visibility the layout gives them.
        typeGroup.setOnCheckedChangeListener((g, id) -> {
            // Amount applies to withdrawal and deposit only. The device row is hidden for deposit,
            // which is confirmed by OTP rather than by fingerprint.
            amount.setVisibility(type() == KeyConstant.CASH_WITHDRAWAL || type() == KeyConstant.CASH_DEPOSIT ? View.VISIBLE : View.GONE);
            deviceView.setVisibility(type() == KeyConstant.CASH_DEPOSIT ? View.GONE : View.VISIBLE);
        });
        // Restores the device by matching the stored name against devices. If nothing matches,
        // device stays -1 and submit will ask for one.
        String saved = prefs.getString(BuildConfig.SELECTED_AEPS_DEVICE_PREF, "");
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getName().equals(saved)) setDevice(i);
        }
    }

    /**
     * Maps the checked radio button to a KeyConstant type. With no button checked the id is -1,
     * and like any unknown id it falls through to cash withdrawal.
     */
    int type() {
        int id = typeGroup.getCheckedRadioButtonId();
        return id == R.id.balance ? KeyConstant.BALANCE_ENQUIRY : id == R.id.statement ? KeyConstant.MINI_STATEMENT
                : id == R.id.deposit ? KeyConstant.CASH_DEPOSIT : KeyConstant.CASH_WITHDRAWAL;
    }

    /**
     * Besides storing the index, clears any "Select device" error that submit put on the row.
     */
    void setDevice(int i) {
        device = i;
        deviceView.setText(devices.get(i).getName());
        deviceView.setError(null);
    }

    /**
     * The dialog is shown before the adapter is attached so that the item lambda can capture
     * dialog and dismiss it after a choice.
     */
    void pickDevice() {
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Select Device").setView(list).show();
        // position is used as an index into devices, so the adapter must report rows in list
        // order. The title is what gets stored, matching the name lookup in onCreate.
        list.setAdapter(new DDLA(this, devices, device, (position, title, o) -> {
            setDevice(position);
            prefs.edit().putString(BuildConfig.SELECTED_AEPS_DEVICE_PREF, title).apply();
            dialog.dismiss();
        }));
    }

    /**
     * Empty or unreadable text gives 0, so submit's check rejects it; for example "" gives 0 and
     * the "Enter valid amount" error, while "250" gives 250.0.
     */
    double amount() {
        try {
            return Double.parseDouble(amount.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Checks every field before returning, so all faults are marked in one tap. Deposit takes
     * three taps: the first requests an OTP and reveals its field, a tap with an empty OTP only
     * flags it, and a later one verifies the OTP and then makes the deposit.
     */
    void submit() {
        int type = type();
        boolean ok = true;
        if (bank == null) {
            bankView.setError("Select bank");
            ok = false;
        }
        // Exactly twelve digits: an 11-digit number, or 12 characters that include a space, both
        // fail.
        if (!aadhar.getText().toString().matches("\\d{12}")) {
            aadhar.setError("Enter valid 12 digit Aadhaar number");
            ok = false;
        }
        if ((type == KeyConstant.CASH_WITHDRAWAL || type == KeyConstant.CASH_DEPOSIT) && amount() <= 0) {
            amount.setError("Enter valid amount");
            ok = false;
        }
        // Deposit never needs a device, so an unset device is an error only for the fingerprint
        // types.
        if (type != KeyConstant.CASH_DEPOSIT && device < 0) {
            deviceView.setError("Select device");
            ok = false;
        }
        if (!ok) return;
        // Only two service keys are used: deposit has its own, and the fingerprint types share the
        // withdrawal key, as captured does too.
        String spKey = "" + (type == KeyConstant.CASH_DEPOSIT ? KeyConstant.AepsCashDeposit : KeyConstant.AepsCashWithdrawal);
        String aadhaar = aadhar.getText().toString(), amt = amount.getText().toString();
        // Fingerprint types only start the capture here; the transaction itself is sent from
        // captured once onActivityResult has a good PID reply.
        if (type != KeyConstant.CASH_DEPOSIT) {
            try {
                // setPackage sends the capture intent to the chosen app alone, so a missing app
                // surfaces as ActivityNotFoundException rather than as a chooser.
                startActivityForResult(new Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                        .setPackage((String) devices.get(device).getDataObject())
                        .putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\"/></PidOptions>"), CAPTURE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, devices.get(device).getName() + " RD Service not installed.", Toast.LENGTH_LONG).show();
            }
        } else if (deposit == null) {
            // bank is non-null here because validation passed. Success stores the reply and shows
            // the OTP field, so the next tap takes the OTP branch.
            Utility.INSTANCE.GenerateDepositOTP(this, userId, pin, outletId, partnerId, spKey, "" + sdkType, aadhaar, bank.getIin(), amt, loader, o -> {
                deposit = ((GAEPSDDRes) o).getData();
                otp.setVisibility(View.VISIBLE);
            });
        } else if (otp.getText().length() == 0) {
            otp.setError("Enter OTP");
        } else {
            String code = otp.getText().toString();
            // DepositNow receives the references from the verification reply, not those from OTP
            // generation, and the same OTP code is sent again.
            Utility.INSTANCE.VerifyDepositOTP(this, userId, pin, outletId, partnerId, spKey, "" + sdkType, aadhaar, bank.getIin(), amt, deposit.reff1, deposit.reff2, deposit.reff3, code, loader, o -> {
                GAEPSDD v = ((GAEPSDDRes) o).getData();
                Utility.INSTANCE.DepositNow(this, userId, pin, outletId, partnerId, spKey, "" + sdkType, aadhaar, bank.getIin(), amt, v.reff1, v.reff2, v.reff3, code, loader, d -> {
                    // The TRANS_AMOUNT put below replaces the one result() set from the typed
                    // amount, because a later putExtra with the same key wins.
                    GAEPSDDRes r = (GAEPSDDRes) d;
                    // The deposit reply's reff3 is the amount that was deposited.
                    done(result(r.getMsg(), r.getData().transactionID, r.getData().liveID, r.getData().status, "", r.getData().balance)
                            .putExtra(KeyConstant.TRANS_AMOUNT, Double.parseDouble(r.getData().reff3))
                            .putExtra(KeyConstant.ACCOUNT_NUM, r.getData().accountNo)
                            .putExtra(KeyConstant.BENEFICIARY_NAME, r.getData().beneficiaryName));
                });
            });
        }
    }

    /**
     * Runs only after a capture with error code "0". Picks the server call by type; all three
     * share one callback that uses the server date as TRANS_TIME and adds the statement list for
     * mini statement only.
     */
    void captured(PD pid) {
        int type = type();
        String sdk = "" + sdkType, spKey = "" + KeyConstant.AepsCashWithdrawal, aadhaar = aadhar.getText().toString();
        Utility.ApiCallBack callBack = o -> {
            GAEPSRes r = (GAEPSRes) o;
            GAEPSD d = r.getData();
            Intent i = result(r.getMsg(), d.getTransactionID(), d.getLiveID(), d.getStatus(), d.getServerDate(), d.getBalance());
            if (type == KeyConstant.MINI_STATEMENT) i.putExtra(KeyConstant.MINI_STATEMENT_LIST, d.getStatements());
            done(i);
        };
        if (type == KeyConstant.CASH_WITHDRAWAL) {
            Utility.INSTANCE.GetWithdrawlAEPS(this, userId, pin, outletId, partnerId, spKey, sdk, amount.getText().toString(), aadhaar, bank.getIin(), pid, loader, callBack);
        } else if (type == KeyConstant.BALANCE_ENQUIRY) {
            Utility.INSTANCE.GetBalanceAEPS(this, userId, pin, outletId, partnerId, spKey, sdk, aadhaar, bank.getIin(), pid, loader, callBack);
        } else {
            // Mini statement is the only call that also sends the bank name.
            Utility.INSTANCE.GetMiniStatementAEPS(this, userId, pin, outletId, partnerId, spKey, sdk, aadhaar, bank.getIin(), bank.getBankName(), pid, loader, callBack);
        }
    }

    /**
     * Fills the common reply extras, sending empty strings for fields this screen has no value for
     * so the caller finds every key. It reads bank, so it must run only after a bank is chosen,
     * which submit guarantees.
     */
    Intent result(String msg, String transId, String liveId, int status, String time, double balance) {
        int type = type();
        Intent i = new Intent()
                .putExtra(KeyConstant.TRANS_STATUS, true)
                .putExtra(KeyConstant.TYPE, type)
                .putExtra(KeyConstant.TRANS_TYPE, type == KeyConstant.BALANCE_ENQUIRY ? KeyConstant.BALANCE_ENQUIRY_NAME
                        : type == KeyConstant.MINI_STATEMENT ? KeyConstant.MINI_STATEMENT_NAME
                        : type == KeyConstant.CASH_DEPOSIT ? KeyConstant.CASH_DEPOSIT_NAME : KeyConstant.CASH_WITHDRAWAL_NAME)
                .putExtra(KeyConstant.ERROR_CODE, 0)
                .putExtra(KeyConstant.ERROR_MSG, "")
                .putExtra(KeyConstant.MESSAGE, msg)
                .putExtra(KeyConstant.BANK_MESSAGE, msg)
                .putExtra(KeyConstant.STATUS_CODE, "" + status)
                .putExtra(KeyConstant.TXN_STATUS, status)
                .putExtra(KeyConstant.AADHAR_NUM, aadhar.getText().toString())
                .putExtra(KeyConstant.BANK_NAME, bank.getBankName())
                .putExtra(KeyConstant.DEVICE_NAME, type == KeyConstant.CASH_DEPOSIT || device < 0 ? "" : devices.get(device).getName())
                .putExtra(KeyConstant.STAN_NO, "")
                .putExtra(KeyConstant.RRN, liveId)
                .putExtra(KeyConstant.TRANS_TIME, time)
                .putExtra(KeyConstant.BALANCE_AMOUNT, balance)
                .putExtra(KeyConstant.BC_NAME, "")
                .putExtra(KeyConstant.BC_CODE, "")
                .putExtra(KeyConstant.UIDAL_CODE, "")
                .putExtra(KeyConstant.BC_LOC, "")
                .putExtra(KeyConstant.CUSTOMER_NUM, "");
        // Only money-moving types get transaction ids and an amount; for example, a balance
        // enquiry reply has no TRANS_ID or TRANS_AMOUNT.
        if (type == KeyConstant.CASH_WITHDRAWAL || type == KeyConstant.CASH_DEPOSIT) {
            i.putExtra(KeyConstant.RNP_LIVE_ID, liveId)
                    .putExtra(KeyConstant.RNP_TRANS_ID, transId)
                    .putExtra(KeyConstant.TRANS_ID, transId)
                    .putExtra(KeyConstant.TRANS_AMOUNT, amount());
        }
        return i;
    }

    /**
     * setResult must come before finish for the caller to receive this intent.
     */
    void done(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves every field as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == BANK) {
            // The bank picker returns the chosen BLO as a Serializable under "Bank".
            bank = (BLO) data.getSerializableExtra("Bank");
            bankView.setText(bank.getBankName());
            bankView.setError(null);
        } else if (requestCode == CAPTURE) {
            // A missing PID_DATA extra reaches parsePid as null. The StringReader then throws
            // inside its try, so the result has no resp and the user sees the generic failure
            // message.
            PD pid = parsePid(data.getStringExtra("PID_DATA"));
            // Only errCode "0" counts as success; any other code shows the capture app's errInfo.
            if (pid.resp != null && "0".equals(pid.resp.errCode)) {
                captured(pid);
            } else {
                Toast.makeText(this, pid.resp == null ? "Fingerprint capture failed" : pid.resp.errInfo, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the RD service's PidData XML into PD. What cannot be read stays null, so a broken
     * answer is treated as a failed capture.
     */
    static PD parsePid(String xml) {
        // Starts empty, so every part missing from the XML stays null.
        PD pd = new PD();
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            // Visits every start tag whatever its nesting; if an element repeats, the last one
            // wins.
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String n = p.getName();
                if (n.equals("Resp")) {
                    pd.resp = new PDRes();
                    pd.resp.errCode = p.getAttributeValue(null, "errCode");
                    pd.resp.errInfo = p.getAttributeValue(null, "errInfo");
                    pd.resp.fCount = p.getAttributeValue(null, "fCount");
                    pd.resp.fType = p.getAttributeValue(null, "fType");
                    pd.resp.nmPoints = p.getAttributeValue(null, "nmPoints");
                    pd.resp.qScore = p.getAttributeValue(null, "qScore");
                } else if (n.equals("DeviceInfo")) {
                    pd.deviceInfo = new PDDI();
                    pd.deviceInfo.dpId = p.getAttributeValue(null, "dpId");
                    pd.deviceInfo.rdsId = p.getAttributeValue(null, "rdsId");
                    pd.deviceInfo.rdsVer = p.getAttributeValue(null, "rdsVer");
                    pd.deviceInfo.mi = p.getAttributeValue(null, "mi");
                    pd.deviceInfo.mc = p.getAttributeValue(null, "mc");
                    pd.deviceInfo.dc = p.getAttributeValue(null, "dc");
                    // The Param list is created here, which is why Param elements are taken only
                    // once DeviceInfo has been seen.
                    pd.deviceInfo.additional_info = new PDAI();
                    pd.deviceInfo.additional_info.param = new ArrayList<>();
                } else if (n.equals("Param") && pd.deviceInfo != null) {
                    PDP param = new PDP();
                    param.name = p.getAttributeValue(null, "name");
                    param.value = p.getAttributeValue(null, "value");
                    pd.deviceInfo.additional_info.param.add(param);
                } else if (n.equals("Skey")) {
                    pd.skey = new PDSK();
                    pd.skey.ci = p.getAttributeValue(null, "ci");
                    // nextText reads the element's text and leaves the parser on its end tag, and
                    // the loop's next() moves on from there.
                    pd.skey.text = p.nextText();
                } else if (n.equals("Hmac")) {
                    pd.hmac = p.nextText();
                } else if (n.equals("Data")) {
                    pd.data = new PDD();
                    pd.data.type = p.getAttributeValue(null, "type");
                    pd.data.value = p.nextText();
                }
            }
        } catch (Exception e) {
            // A parse error stops reading early but keeps what was read so far; the caller decides
            // by pd.resp alone.
            e.printStackTrace();
        }
        return pd;
    }
}
