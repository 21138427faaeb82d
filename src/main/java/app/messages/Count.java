/*
 * Count carries one int, encoded as protobuf field 1 through the lite runtime. Callers read it
 * with getValue and change it with setValue or through CountBuilder, which calls copyOnWrite
 * before handing its instance to applyValue. A zero value is never written, so a fresh Count
 * encodes to zero bytes. The runtime reaches parsing, merging and parser creation through
 * dynamicMethod, and each of those paths starts from the immutable DEFAULT_INSTANCE built in the
 * static block.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;

public final class Count extends GeneratedMessageLite<Count, Count.CountBuilder> implements MessageLiteOrBuilder{
   public Count(){
      super();
   }
   public static Count getDefaultInstance(){
      return DEFAULT_INSTANCE;
   }
   public int value;
   public static void applyValue(final Count self, final int value){
      self.setValue(value);
   }
   public int getValue(){
      return value;
   }
   public static CountBuilder newBuilder(){
      // The builder starts from DEFAULT_INSTANCE, so its value is 0 until setValue is called.
      return DEFAULT_INSTANCE.toBuilder();
   }
   public static Count parseFrom(final ByteString data) throws InvalidProtocolBufferException{
      return parseFrom(DEFAULT_INSTANCE, data);
   }
   public final void setValue(final int value){
      this.value = value;
   }
   @Override
   public void writeTo(final CodedOutputStream output) throws IOException{
      // Zero is the proto3 default and is left out; for example, value 5 is written as tag byte 8
      // then byte 5, two bytes in all.
      if(value != 0){
         output.writeInt32(1, value);
      }
   }
   @Override
   public int getSerializedSize(){
      // A memoized size of -1 means it has not been computed yet; any other value is returned as
      // is.
      int size = memoizedSerializedSize;
      if(size != -1){
         return size;
      }
      size = 0;
      if(value != 0){
         // Negative ints take 11 bytes here: one tag byte plus a ten-byte sign-extended varint.
         size += CodedOutputStream.computeInt32Size(1, value);
      }
      memoizedSerializedSize = size;
      return size;
   }
   @Override
   public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1){
      switch(method){
         case NEW_MUTABLE_INSTANCE:
         return new Count();
         case IS_INITIALIZED:
         return DEFAULT_INSTANCE;
         case NEW_BUILDER:
         return new Count.CountBuilder();
         case MERGE_FROM_STREAM:
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg1;
         boolean done = false;
         while(!done){
            try{
               // readTag returns 0 at the end of input, which ends the loop.
               final int tag = input.readTag();
               switch(tag){
                  case 0:
                  done = true;
                  break;
                  // Tag 8 is field 1 shifted left by three, combined with wire type 0, a varint.
                  case 8:
                  {
                     value = input.readInt32();
                  }
                  break;
                  default :
                  // Unknown fields are skipped and dropped; skipField returns false on an
                  // end-group tag, which also stops reading.
                  if(!input.skipField(tag)){
                     done = true;
                  }
                  break;
               }
            }catch(InvalidProtocolBufferException error){
               // Parse errors leave as unchecked exceptions carrying this partly filled message;
               // other I/O errors are first turned into InvalidProtocolBufferException.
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
         Count other = (Count)arg1;
         value = visitor.visitInt(value != 0, value, other.value != 0, other.value);
         if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE){
         }
         return this;
         case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
         return null;
         case GET_PARSER:
         // Double-checked creation: because PARSER is volatile, a thread that finds it set skips
         // the lock.
         if(PARSER == null){
            synchronized(Count.class){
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
   public static final Count DEFAULT_INSTANCE;
   static {
      DEFAULT_INSTANCE = new Count();
      DEFAULT_INSTANCE.makeImmutable();
   }
   public volatile static Parser PARSER;
   public static final class CountBuilder extends GeneratedMessageLite.Builder<Count, Count.CountBuilder> implements MessageLiteOrBuilder{
      public CountBuilder(){
         super(DEFAULT_INSTANCE);
      }
      public CountBuilder setValue(final int value){
         // copyOnWrite runs before the change so the builder alters its own copy rather than a
         // shared instance.
         copyOnWrite();
         Count.applyValue(instance, value);
         return this;
      }
   }
}
