/*
 * Holds a name string and an ordered, repeated list of LabeledRecord messages, and moves them to
 * and from the protobuf wire format. dynamicMethod serves the lite runtime's requests for
 * instances, builders, the parser, stream merging and field visiting. writeTo and
 * getSerializedSize write the name once and each list element as its own field 2 entry. The list
 * starts as a shared immutable empty list and is swapped for a mutable copy before the first add,
 * whether that add comes from parsing or from ItemListBuilder.
 */
package app.messages;

import java.io.IOException;
import java.util.List;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;

public final class ItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {
  public static volatile Parser PARSER;
  public static final ItemList defaultInstance = new ItemList();
  public int bitField;
  public String name = "";
  /**
   * Starts as the library's shared empty list; every path that adds checks isModifiable and swaps
   * in a mutable copy first, since the shared list rejects changes.
   */
  public Internal.ProtobufList items = GeneratedMessageLite.emptyProtobufList();

  public static ItemList getDefaultInstance() { return defaultInstance; }
  public static void applyName(ItemList target, String value) { target.setName(value); }
  public static void applyItem(ItemList target, LabeledRecord value) { target.addItem(value); }
  // Dispatches the message lifecycle operations requested by the runtime.
  @Override
  public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke m, java.lang.Object a0, java.lang.Object a1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new ItemList();
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case IS_INITIALIZED:
        return defaultInstance;
      case MAKE_IMMUTABLE:
        // Freezes the list, so the default instance, made immutable in the static block, cannot
        // gain items through getItems.
        items.makeImmutable(); return null;
      case NEW_BUILDER:
        return new ItemListBuilder();
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream) a0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) a1;
        boolean done = false;
        // Reads fields by wire tag until the end of input or an unknown group end.
        while (!done) {
          try {
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited;
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8.
            int tag = input.readTag();
            if (tag == 0) done = true;
            else if (tag == 10) name = input.readStringRequireUtf8();
            else if (tag == 18) {
              // Each field 2 occurrence appends one record, so three entries on the wire yield a
              // list of size 3 in wire order.
              if (!items.isModifiable()) items = GeneratedMessageLite.mutableCopy(items);
              items.add(input.readMessage(LabeledRecord.parser(), extensionRegistry));
            } else if (!input.skipField(tag)) done = true;
          } catch (InvalidProtocolBufferException e) { throw new RuntimeException(e.setUnfinishedMessage(this)); }
          catch (IOException e) { throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this)); }
        }
        return defaultInstance;
      case VISIT:
        GeneratedMessageLite.Visitor v = (GeneratedMessageLite.Visitor) a0;
        ItemList o = (ItemList) a1;
        name = v.visitString(!name.isEmpty(), name, !o.name.isEmpty(), o.name);
        items = v.visitList(items, o.items);
        // Only a merge visit ORs the other message's bits into ours; other visitors leave bitField
        // unchanged.
        if (v == GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField |= o.bitField;
        return this;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (ItemList.class) {
            if (PARSER == null) PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
          }
        }
        return PARSER;
      default: throw new UnsupportedOperationException();
    }
  }
  static { defaultInstance.makeImmutable(); }
  public String getName() { return name; }
  /**
   * Returns the backing list itself, not a copy.
   */
  public List getItems() { return items; }
  public final void setName(String value) { value.getClass(); name = value; }
  public static ItemListBuilder newBuilder() { return (ItemListBuilder) defaultInstance.toBuilder(); }
  /**
   * getClass() rejects null with NullPointerException before the list is made mutable, so a null
   * never enters it.
   */
  @SuppressWarnings("unchecked") public final void addItem(LabeledRecord value) { value.getClass(); ensureItemsMutable(); items.add(value); }
  public final void ensureItemsMutable() { if (!items.isModifiable()) items = GeneratedMessageLite.mutableCopy(items); }
  @Override
  public void writeTo(CodedOutputStream out) throws IOException {
    if (!name.isEmpty()) out.writeString(1, getName());
    for (int i = 0; i < items.size(); i++) out.writeMessage(2, (MessageLite) items.get(i));
  }
  @Override
  public int getSerializedSize() {
    // Uses the same cache as the other messages; the loop adds one computeMessageSize per element
    // to match writeTo's one writeMessage per element.
    int s = memoizedSerializedSize; if (s != -1) return s; s = 0;
    if (!name.isEmpty()) s += CodedOutputStream.computeStringSize(1, getName());
    for (int i = 0; i < items.size(); i++) s += CodedOutputStream.computeMessageSize(2, (MessageLite) items.get(i));
    memoizedSerializedSize = s; return s;
  }
  public static final class ItemListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ItemListBuilder() { super(getDefaultInstance()); }
    public ItemListBuilder setName(String value) { copyOnWrite(); applyName((ItemList) instance, value); return this; }
    public ItemListBuilder addItem(LabeledRecord value) { copyOnWrite(); applyItem((ItemList) instance, value); return this; }
  }
}
