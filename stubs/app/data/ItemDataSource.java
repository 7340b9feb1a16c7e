package app.data;

import app.items.Item;

import java.util.ArrayList;

/** Stand-in for the Kakao friend SDK's list source: the records of one list, in order. */
public final class ItemDataSource implements DataSource {
  public final ArrayList<Item> items = new ArrayList<>();
}
