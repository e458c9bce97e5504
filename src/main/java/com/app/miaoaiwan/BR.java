package com.app.miaoaiwan;

/**
 * Binding variable ids, as the data binding compiler generates them: "_all" is 0 and the names
 * follow in alphabetical order (the same numbers as DataBinderMapperImpl.InnerBrLookup).
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapter2 = 2;

  public static final int clickProxy = 3;

  public static final int cplInfo = 4;

  public static final int cplReward = 5;

  public static final int currentReward = 6;

  public static final int image = 7;

  public static final int info = 8;

  public static final int itemDecoration = 9;

  public static final int itemDecoration2 = 10;

  public static final int layoutManager = 11;

  public static final int layoutManager2 = 12;

  public static final int nextRule = 13;

  public static final int oldUser = 14;

  public static final int rankDetail = 15;

  public static final int rewardRule = 16;

  public static final int syncData = 17;

  public static final int tagInfo = 18;

  public static final int vm = 19;
}
