package com.garmera.ui.home.listener;

/** Told by the mall goods adapters which goods was tapped. */
public interface ShangChengClickListener {
    void shangChengClick(String id);
}
