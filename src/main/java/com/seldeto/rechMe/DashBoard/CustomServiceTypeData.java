/*
 * One titled group of AssignedOpType tiles, created either by Gson from stored JSON or directly
 * through the constructor.
 */
package com.seldeto.rechMe.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Util.AssignedOpType;

import java.util.List;

/**
 * One titled section of tiles (a dashboard tab or the report list).
 */
public class CustomServiceTypeData {
    @SerializedName("parentServiceTitle")
    @Expose
    private String parentServiceTitle;
    @SerializedName("assignedOpTypes")
    @Expose
    private List<AssignedOpType> assignedOpTypes;

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up in
     * this section.
     */
    public CustomServiceTypeData(String parentServiceTitle, List<AssignedOpType> assignedOpTypes) {
        this.parentServiceTitle = parentServiceTitle;
        this.assignedOpTypes = assignedOpTypes;
    }

    public String getParentServiceTitle() {
        return parentServiceTitle;
    }

    public List<AssignedOpType> getAssignedOpTypes() {
        return assignedOpTypes;
    }
}
