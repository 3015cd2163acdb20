/*
 * Wraps a list of PDP entries under param.
 */
package com.seldeto.emoneylib.Object;

import java.util.List;

public class PDAI
{
    /**
     * Starts null, so callers of getParam must check for null before iterating.
     */
    public List<PDP> param = null;

    public List<PDP> getParam() {
        return param;
    }

    public void setParam(List<PDP> param) {
        this.param = param;
    }
}
