package com.seldeto.stubs.cardreader;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for the SDK of a Bluetooth micro-ATM card reader (no registry serves one). It holds the
 * inserted card in memory. A debit is approved when the amount is within the card's balance, and
 * takes it off; a balance enquiry reads the balance. Each answer carries a new STAN and RRN and this
 * reader's terminal id, and arrives later on the main looper, as a device callback would.
 */
public class CardReader {
    public interface Listener {
        void onResult(Result result);
    }

    public static class Result {
        public boolean approved;
        public String responseCode, message, cardNumber, bankName, cardType, rrn, stan, terminalId, time;
        public double amount, balance;
    }

    private static String cardNumber = "6522001234567890", bankName = "State Bank of India", cardType = "RuPay Debit";
    private static double balance = 15000.0;
    private static int stan = new Random().nextInt(900000);
    private static final String TERMINAL_ID = "T" + (10000000 + new Random().nextInt(90000000));

    /** Puts another card in the reader in place of the one there. */
    public static void insertCard(String number, String bank, String type, double cardBalance) {
        cardNumber = number;
        bankName = bank;
        cardType = type;
        balance = cardBalance;
    }

    public void debit(double amount, Listener listener) {
        answer(amount, amount <= balance, listener);
    }

    public void balanceEnquiry(Listener listener) {
        answer(0, true, listener);
    }

    private void answer(double amount, boolean approved, Listener listener) {
        if (approved) balance -= amount;
        Date now = new Date();
        Result r = new Result();
        r.approved = approved;
        r.responseCode = approved ? "00" : "51";
        r.message = approved ? "Approved" : "Insufficient funds";
        r.cardNumber = cardNumber;
        r.bankName = bankName;
        r.cardType = cardType;
        r.amount = amount;
        r.balance = balance;
        stan = (stan + 1) % 1000000;
        r.stan = String.format(Locale.US, "%06d", stan);
        // RRN: last digit of the year, day of the year, hour, then the STAN.
        r.rrn = new SimpleDateFormat("yyDDDHH", Locale.US).format(now).substring(1) + r.stan;
        r.terminalId = TERMINAL_ID;
        r.time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(now);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(r));
    }
}
