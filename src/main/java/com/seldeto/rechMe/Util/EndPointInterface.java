package com.seldeto.rechMe.Util;

// imports core
// end imports core

// imports home
// end imports home

// imports recharge
// end imports recharge

// imports reports
// end imports reports

// imports mosambee
// end imports mosambee

/**
 * The app server's calls (the stub server answers them under /App/).
 */
public interface EndPointInterface {

    // ===== region core: only the core helper writes here =====

    // ===== end region core =====


    // ===== region home: only the home helper writes here =====

    // ===== end region home =====


    // ===== region recharge: only the recharge helper writes here =====

    // ===== end region recharge =====


    // ===== region reports: only the reports helper writes here =====

    // ===== end region reports =====


    // ===== region mosambee: only the mosambee helper writes here =====

    // ===== end region mosambee =====


}
