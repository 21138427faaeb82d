package app.messages;

import java.io.IOException;
import java.util.List;

/**
 * Message holding a name (field 1) and a repeated list of records (field 2).
 */
public final class ItemList extends s9.j_2 implements s9.n_2 {
  public static volatile s9.p_2 PARSER;
  public static final ItemList defaultInstance = new ItemList();
  public int bitField;
  public String name = "";
  public s9.k_2.b_2 items = s9.j_2.i();

  public static ItemList getDefaultInstance() { return defaultInstance; }
  public static void applyName(ItemList target, String value) { target.setName(value); }
  public static void applyItem(ItemList target, LabeledRecord value) { target.addItem(value); }
  // Dispatches the message lifecycle operations requested by the runtime.
  @Override
  public final java.lang.Object h(s9.j_2.g_2 m, java.lang.Object a0, java.lang.Object a1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new ItemList();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case IS_INITIALIZED:
        return defaultInstance;
      case MAKE_IMMUTABLE:
        // Freezes the item list so a built message cannot be changed through it.
        items.makeImmutable(); return null;
      case NEW_BUILDER:
        return new ItemListBuilder();
      case MERGE_FROM_STREAM:
        s9.f_2 input = (s9.f_2) a0;
        s9.i_2 il = (s9.i_2) a1;
        boolean done = false;
        // Reads fields by wire tag until the end of input or an unknown group end.
        while (!done) {
          try {
            int tag = input.r();
            if (tag == 0) done = true;
            else if (tag == 10) name = input.q();
            else if (tag == 18) {
              // The list may be the shared immutable empty list or a frozen one, so it is copied
              // to a modifiable list before the first add.
              if (!items.isModifiable()) items = s9.j_2.q(items);
              // Each tag 18 adds one record, so repeated entries keep their order on the wire.
              items.add(input.k(LabeledRecord.getParser(), il));
            } else if (!input.v(tag)) done = true;
          } catch (s9.l_2 e) { throw new RuntimeException(e.h(this)); }
          catch (IOException e) { throw new RuntimeException(new s9.l_2(e.getMessage()).h(this)); }
        }
        return defaultInstance;
      case VISIT:
        s9.j_2.h_2 v = (s9.j_2.h_2) a0;
        ItemList o = (ItemList) a1;
        // An empty name counts as unset, so merging keeps whichever side is non-empty.
        name = v.c(!name.isEmpty(), name, !o.name.isEmpty(), o.name);
        items = v.g(items, o.items);
        // Presence bits are combined only for the merge visitor.
        if (v == s9.j_2.f_2.a) bitField |= o.bitField;
        return this;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (ItemList.class) {
            if (PARSER == null) PARSER = new s9.j_2.c_2(defaultInstance);
          }
        }
        return PARSER;
      default: throw new UnsupportedOperationException();
    }
  }
  static { defaultInstance.p(); }
  public String getName() { return name; }
  public List getItems() { return items; }
  public final void setName(String value) { value.getClass(); name = value; }
  public static ItemListBuilder newBuilder() { return (ItemListBuilder) defaultInstance.toBuilder(); }
  /**
   * Rejects null and copies a frozen list before appending.
   */
  @SuppressWarnings("unchecked") public final void addItem(LabeledRecord value) { value.getClass(); ensureItemsMutable(); items.add(value); }
  public final void ensureItemsMutable() { if (!items.isModifiable()) items = s9.j_2.q(items); }
  @Override
  public void a(s9.g_2 out) throws s9.g_2.c_2 {
    if (!name.isEmpty()) out.C(1, getName());
    // Every record is written under field 2, one entry per element, in list order.
    for (int i = 0; i < items.size(); i++) out.B(2, (s9.m_2) items.get(i));
  }
  @Override
  public int getSerializedSize() {
    int s = c; if (s != -1) return s; s = 0;
    // Size mirrors the write method exactly; a mismatch would corrupt the framing of an enclosing
    // message.
    if (!name.isEmpty()) s += s9.g_2.o(1, getName());
    for (int i = 0; i < items.size(); i++) s += s9.g_2.m(2, (s9.m_2) items.get(i));
    c = s; return s;
  }
  public static final class ItemListBuilder extends s9.j_2.b_2 implements s9.n_2 {
    public ItemListBuilder() { super(getDefaultInstance()); }
    public ItemListBuilder setName(String value) { i(); applyName((ItemList) b, value); return this; }
    public ItemListBuilder addItem(LabeledRecord value) { i(); applyItem((ItemList) b, value); return this; }
  }
}
