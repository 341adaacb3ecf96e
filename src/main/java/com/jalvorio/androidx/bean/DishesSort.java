package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a chefId with a list of integers that starts empty, ready for adding.
 */
public class DishesSort {
    public String chefId;

    public List<Integer> list = new ArrayList<>();
}
