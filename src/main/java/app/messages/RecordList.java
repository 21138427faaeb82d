/*
 * RecordList pairs an int total (field 1) with a repeated list of nested Record messages (field
 * 2). Record holds an optional Text message, two enum values kept as raw ints, and an int
 * position, in fields 1 to 4. Both types follow one pattern: getters read fields directly, builder
 * setters call copyOnWrite and then a static apply method, writeTo and getSerializedSize skip
 * default scalars, and dynamicMethod serves the runtime's parse, merge and parser requests.
 * Parsing a RecordList decodes each entry through Record.parser(). The records list starts out
 * immutable and is replaced by a mutable copy on the first addition.
 */
package app.messages;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RecordList extends GeneratedMessageLite<RecordList, RecordList.RecordListBuilder> implements MessageLiteOrBuilder{
   public RecordList(){
      super();
      // The empty list from emptyProtobufList is not modifiable, so the first addition goes
      // through a copy.
      records = emptyProtobufList();
   }
   public static RecordList getDefaultInstance(){
      return DEFAULT_INSTANCE;
   }
   public int getRecordsCount(){
      return records.size();
   }
   public List<Record> getRecordsList(){
      // Returns the live list; the builder wraps it as unmodifiable before handing it out.
      return records;
   }
   public Internal.ProtobufList<Record> records;
   public static void applyRecord(final RecordList self, final Record value){
      self.addRecord(value);
   }
   public int total;
   public static void applyTotal(final RecordList self, final int value){
      self.setTotal(value);
   }
   public static RecordList parseFrom(final byte[] data) throws InvalidProtocolBufferException{
      return parseFrom(DEFAULT_INSTANCE, data);
   }
   public static RecordListBuilder newBuilder(){
      // A new builder starts with total 0 and no records.
      return DEFAULT_INSTANCE.toBuilder();
   }
   public final void addRecord(final Record value){
      // Null is rejected before the list is touched, so a failed add leaves records unchanged.
      if(value == null){
         throw new NullPointerException();
      }
      ensureRecordsMutable();
      records.add(value);
   }
   public final void ensureRecordsMutable(){
      // The list is unmodifiable both while it is the initial empty list and after MAKE_IMMUTABLE;
      // mutableCopy gives a list with the same records that can be added to.
      if(!records.isModifiable()){
         records = GeneratedMessageLite.mutableCopy(records);
      }
   }
   public int getTotal(){
      return total;
   }
   public final void setTotal(final int value){
      total = value;
   }
   @Override
   public void writeTo(final CodedOutputStream output) throws IOException{
      // Total is always written before records, whatever order they were set in; zero is left out.
      if(total != 0){
         output.writeInt32(1, total);
      }
      for(int index = 0;index < records.size();index++){
         // Each record is written with tag 18, a length prefix and its own encoding, in list
         // order.
         output.writeMessage(2, records.get(index));
      }
   }
   @Override
   public int getSerializedSize(){
      // Same memoized-size scheme as Count: -1 marks the size as not yet computed.
      int size = memoizedSerializedSize;
      if(size != -1){
         return size;
      }
      size = 0;
      if(total != 0){
         size += CodedOutputStream.computeInt32Size(1, total);
      }
      for(int index = 0;index < records.size();index++){
         // Each entry counts its tag byte, its length varint and the record's own size; an empty
         // Record adds two bytes.
         size += CodedOutputStream.computeMessageSize(2, records.get(index));
      }
      memoizedSerializedSize = size;
      return size;
   }
   @Override
   public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1){
      switch(method){
         case NEW_MUTABLE_INSTANCE:
         return new RecordList();
         case IS_INITIALIZED:
         return DEFAULT_INSTANCE;
         case NEW_BUILDER:
         return new RecordList.RecordListBuilder();
         case MERGE_FROM_STREAM:
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg1;
         boolean done = false;
         while(!done){
            try{
               final int tag = input.readTag();
               switch(tag){
                  case 0:
                  done = true;
                  break;
                  case 8:
                  {
                     total = input.readInt32();
                  }
                  break;
                  // Tag 18 is field 2 with wire type 2, length-delimited. Each occurrence appends
                  // one record, so repeats build up the list in input order.
                  case 18:
                  {
                     // The list may still be the immutable default, so it is copied before the
                     // first add, as ensureRecordsMutable does.
                     if(!records.isModifiable()){
                        records = GeneratedMessageLite.mutableCopy(records);
                     }
                     // readMessage reads the length prefix and hands that many bytes to the Record
                     // parser along with the same extension registry.
                     records.add(input.readMessage(Record.parser(), extensions));
                  }
                  break;
                  default :
                  if(!input.skipField(tag)){
                     done = true;
                  }
                  break;
               }
            }catch(InvalidProtocolBufferException error){
               throw new RuntimeException(error.setUnfinishedMessage(this));
            }catch(IOException error){
               throw new RuntimeException(new InvalidProtocolBufferException(error.getMessage()).setUnfinishedMessage(this));
            }
            finally {
            }
         }
         return DEFAULT_INSTANCE;
         case VISIT:
         Visitor visitor = (Visitor)arg0;
         RecordList other = (RecordList)arg1;
         total = visitor.visitInt(total != 0, total, other.total != 0, other.total);
         // Both lists go to the visitor, which returns the list this message keeps.
         records = visitor.visitList(records, other.records);
         if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE){
            // bitField takes other's bits only when the visitor is the merge visitor.
            bitField |= other.bitField;
         }
         return this;
         case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
         // Once the list is frozen, any later addition first replaces it with a mutable copy.
         records.makeImmutable();
         return null;
         case GET_PARSER:
         if(PARSER == null){
            synchronized(RecordList.class){
               if(PARSER == null){
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
               }
            }
         }
         return PARSER;
         default :
         throw new UnsupportedOperationException();
      }
   }
   public int bitField;
   public static final RecordList DEFAULT_INSTANCE;
   static {
      DEFAULT_INSTANCE = new RecordList();
      // The frozen default is the starting point for newBuilder, RecordListBuilder and the parser.
      DEFAULT_INSTANCE.makeImmutable();
   }
   public volatile static Parser PARSER;
   public static final class RecordListBuilder extends GeneratedMessageLite.Builder<RecordList, RecordList.RecordListBuilder> implements MessageLiteOrBuilder{
      public RecordListBuilder(){
         super(DEFAULT_INSTANCE);
      }
      public List<Record> getRecordsList(){
         // Wrapping stops callers from changing the instance without the copyOnWrite that
         // addRecord runs.
         return Collections.unmodifiableList(instance.getRecordsList());
      }
      public RecordListBuilder addRecord(final Record value){
         copyOnWrite();
         RecordList.applyRecord(instance, value);
         return this;
      }
      public RecordListBuilder setTotal(final int value){
         // setTotal accepts any int; zero is then left out of the encoding.
         copyOnWrite();
         RecordList.applyTotal(instance, value);
         return this;
      }
   }
   /**
    * One entry of the list, decoded from a length-delimited field 2 of RecordList.
    */
   public static final class Record extends GeneratedMessageLite<Record, Record.RecordBuilder> implements MessageLiteOrBuilder{
      public Record(){
         super();
      }
      public static Record getDefaultInstance(){
         return DEFAULT_INSTANCE;
      }
      /**
       * Null means absent: hasDetail tests for it, and getDetail substitutes the default Text.
       */
      public Text detail;
      public static void applyDetail(final Record self, final Text value){
         self.setDetail(value);
      }
      /**
       * Status and prefix hold the enum number rather than a constant, so numbers read from the
       * wire with no matching constant are kept and written back.
       */
      public int status;
      public static void applyStatus(final Record self, final StatusCode value){
         self.setStatus(value);
      }
      public int position;
      public static void applyPosition(final Record self, final int value){
         self.setPosition(value);
      }
      public int prefix;
      public static void applyPrefix(final Record self, final PrefixKind value){
         self.setPrefix(value);
      }
      public static RecordBuilder newBuilder(){
         return DEFAULT_INSTANCE.toBuilder();
      }
      public static Parser<Record> parser(){
         return DEFAULT_INSTANCE.getParserForType();
      }
      public Text getDetail(){
         return detail == null ? Text.getDefaultInstance() : detail;
      }
      public int getPosition(){
         return position;
      }
      public PrefixKind getPrefix(){
         // A number with no constant gives null here, which becomes UNRECOGNIZED. For example, a
         // prefix read as 99 with no constant 99 yields UNRECOGNIZED, while the field still holds
         // 99 and re-encodes it.
         final PrefixKind result = PrefixKind.forNumber(prefix);
         return result == null ? PrefixKind.UNRECOGNIZED : result;
      }
      public StatusCode getStatus(){
         final StatusCode result = StatusCode.forNumber(status);
         return result == null ? StatusCode.UNRECOGNIZED : result;
      }
      public boolean hasDetail(){
         return detail != null;
      }
      public final void setDetail(final Text value){
         if(value == null){
            throw new NullPointerException();
         }
         detail = value;
      }
      public final void setPosition(final int value){
         position = value;
      }
      public final void setPrefix(final PrefixKind value){
         if(value == null){
            throw new NullPointerException();
         }
         prefix = value.getNumber();
      }
      public final void setStatus(final StatusCode value){
         if(value == null){
            throw new NullPointerException();
         }
         status = value.getNumber();
      }
      @Override
      public void writeTo(final CodedOutputStream output) throws IOException{
         if(detail != null){
            output.writeMessage(1, getDetail());
         }
         // The status is left out when it equals UNKNOWN_STATUS's number, the value treated as the
         // default.
         if(status != StatusCode.UNKNOWN_STATUS.getNumber()){
            output.writeEnum(2, status);
         }
         if(position != 0){
            output.writeInt32(3, position);
         }
         if(prefix != PrefixKind.UNKNOWN_PREFIX.getNumber()){
            output.writeEnum(4, prefix);
         }
      }
      @Override
      public int getSerializedSize(){
         int size = memoizedSerializedSize;
         if(size != -1){
            return size;
         }
         // A Record with every field at its default encodes to zero bytes, since each of the four
         // fields is checked against its default.
         size = 0;
         if(detail != null){
            size += CodedOutputStream.computeMessageSize(1, getDetail());
         }
         if(status != StatusCode.UNKNOWN_STATUS.getNumber()){
            size += CodedOutputStream.computeEnumSize(2, status);
         }
         if(position != 0){
            size += CodedOutputStream.computeInt32Size(3, position);
         }
         if(prefix != PrefixKind.UNKNOWN_PREFIX.getNumber()){
            size += CodedOutputStream.computeEnumSize(4, prefix);
         }
         memoizedSerializedSize = size;
         return size;
      }
      @Override
      public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1){
         switch(method){
            case NEW_MUTABLE_INSTANCE:
            return new Record();
            case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
            case NEW_BUILDER:
            return new RecordBuilder();
            case MERGE_FROM_STREAM:
            CodedInputStream input = (CodedInputStream)arg0;
            ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg1;
            boolean done = false;
            while(!done){
               try{
                  final int tag = input.readTag();
                  switch(tag){
                     case 0:
                     done = true;
                     break;
                     // Tag 10 is field 1 with wire type 2. When detail is already set, the new
                     // occurrence is parsed on its own and merged into a builder of the earlier
                     // value, so later fields override earlier ones and fields left unset are
                     // kept.
                     case 10:
                     {
                        final GeneratedMessageLite.Builder subBuilder;
                        if(detail != null){
                           subBuilder = detail.toBuilder();
                        }else{
                           subBuilder = null;
                        }
                        detail = (Text)input.readMessage(Text.newParser(), extensions);
                        if(subBuilder != null){
                           subBuilder.mergeFrom(detail);
                           detail = (Text)subBuilder.buildPartial();
                        }
                     }
                     break;
                     case 16:
                     {
                        // readEnum returns the raw number, including numbers with no constant.
                        status = input.readEnum();
                     }
                     break;
                     case 24:
                     {
                        position = input.readInt32();
                     }
                     break;
                     case 32:
                     {
                        prefix = input.readEnum();
                     }
                     break;
                     default :
                     if(!input.skipField(tag)){
                        done = true;
                     }
                     break;
                  }
               }catch(InvalidProtocolBufferException error){
                  throw new RuntimeException(error.setUnfinishedMessage(this));
               }catch(IOException error){
                  throw new RuntimeException(new InvalidProtocolBufferException(error.getMessage()).setUnfinishedMessage(this));
               }
               finally {
               }
            }
            return DEFAULT_INSTANCE;
            case VISIT:
            Visitor visitor = (Visitor)arg0;
            Record other = (Record)arg1;
            // visitMessage receives both details, either of which may be null.
            detail = visitor.visitMessage(detail, other.detail);
            // For the enum fields, a nonzero number is the presence flag passed to the visitor.
            status = visitor.visitInt(status != 0, status, other.status != 0, other.status);
            position = visitor.visitInt(position != 0, position, other.position != 0, other.position);
            prefix = visitor.visitInt(prefix != 0, prefix, other.prefix != 0, other.prefix);
            if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE){
            }
            return this;
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
            return null;
            case GET_PARSER:
            if(PARSER == null){
               // Same double-checked creation as RecordList, locking on Record.class.
               synchronized(Record.class){
                  if(PARSER == null){
                     PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  }
               }
            }
            return PARSER;
            default :
            throw new UnsupportedOperationException();
         }
      }
      public static final Record DEFAULT_INSTANCE;
      static {
         DEFAULT_INSTANCE = new Record();
         // DEFAULT_INSTANCE is frozen at class load; Record.parser() and every new RecordBuilder
         // start from it.
         DEFAULT_INSTANCE.makeImmutable();
      }
      public volatile static Parser PARSER;
      public static final class RecordBuilder extends GeneratedMessageLite.Builder<Record, Record.RecordBuilder> implements MessageLiteOrBuilder{
         public RecordBuilder(){
            super(DEFAULT_INSTANCE);
         }
         public RecordBuilder setDetail(final Text value){
            copyOnWrite();
            Record.applyDetail(instance, value);
            return this;
         }
         public RecordBuilder setStatus(final StatusCode value){
            // Each setter copies the builder's instance first; setStatus, setDetail and setPrefix
            // then throw NullPointerException for null.
            copyOnWrite();
            Record.applyStatus(instance, value);
            return this;
         }
         public RecordBuilder setPosition(final int value){
            copyOnWrite();
            Record.applyPosition(instance, value);
            return this;
         }
         public RecordBuilder setPrefix(final PrefixKind value){
            copyOnWrite();
            Record.applyPrefix(instance, value);
            return this;
         }
      }
   }
}
