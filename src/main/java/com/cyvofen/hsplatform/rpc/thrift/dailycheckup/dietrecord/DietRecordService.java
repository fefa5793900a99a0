/*
 * Defines the wire contract for a remote service with two request/reply calls: one sends a
 * CommArgs, a lastTime string and a relativePhrCode string and gets back a DietRecordResult, and
 * the other sends a CommArgs, a lastTime string and a list of DietRecordObject and gets back a
 * CloudCommitResult. On the caller side, Client writes an _args struct and then blocks reading the
 * matching _result struct, while AsyncClient hands a call object to a TAsyncClientManager and
 * later decodes the stored reply frame through a throwaway Client. On the server side, Processor
 * maps each method name to a function that decodes the _args, calls the Iface implementation and
 * packs the return value or a declared exception into the _result. Every _args and _result struct
 * holds its fields as public references where null means unset, and encodes itself with either a
 * field-tagged standard scheme or a compact tuple scheme, chosen by the protocol in use.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudCommitResult;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientFactory;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TNonblockingTransport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DietRecordService
{
  /**
   * Blocking contract shared by both sides: Client implements it to make remote calls, and a
   * server-side implementation of it is what Processor dispatches decoded requests to.
   */
  public static abstract interface Iface
  {
    /**
     * AuthException and BizException are the declared failures; on the server they are caught and
     * shipped inside the reply struct, and on the client recv_updateDietRecordList rethrows them.
     * TException covers transport and protocol failures.
     */
    public abstract DietRecordResult updateDietRecordList(CommArgs commArgs, String lastTime, String relativePhrCode)
      throws AuthException, BizException, TException;
    
    /**
     * Same failure contract as updateDietRecordList; the list argument travels as a Thrift list of
     * structs, and a null list is simply omitted from the request.
     */
    public abstract CloudCommitResult commitDietRecordList(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList)
      throws AuthException, BizException, TException;
  }
  
  /**
   * Non-blocking form of the contract: each method returns at once and the outcome reaches
   * resultHandler, whose completion callback receives the call object; calling getResult on that
   * object yields the value or throws the declared exception.
   */
  public static abstract interface AsyncIface
  {
    public abstract void updateDietRecordList(CommArgs commArgs, String lastTime, String relativePhrCode, AsyncMethodCallback<AsyncClient.updateDietRecordList_call> resultHandler)
      throws TException;
    
    public abstract void commitDietRecordList(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList, AsyncMethodCallback<AsyncClient.commitDietRecordList_call> resultHandler)
      throws TException;
  }
  
  /**
   * Synchronous client: each public call writes one request and then reads exactly one reply from
   * the input protocol, so a single instance must not be shared by threads that call it
   * concurrently.
   */
  public static class Client
    extends TServiceClient
    implements DietRecordService.Iface
  {
    /**
     * Lets pooling code create clients without knowing this service's concrete class.
     */
    public static class Factory
      implements TServiceClientFactory<DietRecordService.Client>
    {
      public Factory() {}
      
      public DietRecordService.Client getClient(TProtocol prot)
      {
        return new DietRecordService.Client(prot);
      }
      
      /**
       * Separate input and output protocols allow reading and writing over different transports or
       * encodings.
       */
      public DietRecordService.Client getClient(TProtocol iprot, TProtocol oprot)
      {
        return new DietRecordService.Client(iprot, oprot);
      }
    }
    
    /**
     * The same protocol object serves for both directions, which is the usual case for a single
     * socket transport.
     */
    public Client(TProtocol prot)
    {
      super(prot, prot);
    }
    
    public Client(TProtocol iprot, TProtocol oprot)
    {
      super(iprot, oprot);
    }
    
    /**
     * Send and receive run back to back on the calling thread; the reply read is simply the next
     * message on the input protocol, so an interleaved call on the same client would read the
     * wrong reply.
     */
    public DietRecordResult updateDietRecordList(CommArgs commArgs, String lastTime, String relativePhrCode)
      throws AuthException, BizException, TException
    {
      send_updateDietRecordList(commArgs, lastTime, relativePhrCode);
      return recv_updateDietRecordList();
    }
    
    /**
     * Arguments are packed into a fresh args struct by reference; a null argument stays unset and
     * is left out of the encoded request rather than sent as an empty value.
     */
    public void send_updateDietRecordList(CommArgs commArgs, String lastTime, String relativePhrCode)
      throws TException
    {
      DietRecordService.updateDietRecordList_args args = new DietRecordService.updateDietRecordList_args();
      args.setCommArgs(commArgs);
      args.setLastTime(lastTime);
      args.setRelativePhrCode(relativePhrCode);
      
      // The method name written into the message header is the key the server's Processor uses to
      // find its handler, so it must match the string registered in getProcessMap exactly.
      sendBase("updateDietRecordList", args);
    }
    
    /**
     * Decodes one reply and turns it into either a return value or a thrown exception, checking
     * success first, then ae, then be.
     */
    public DietRecordResult recv_updateDietRecordList()
      throws AuthException, BizException, TException
    {
      DietRecordService.updateDietRecordList_result result = new DietRecordService.updateDietRecordList_result();
      // receiveBase also checks the message header; if the server answered with an exception
      // message or an unexpected sequence id, a TApplicationException is thrown here before any
      // field is examined.
      receiveBase(result, "updateDietRecordList");
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.ae != null) {
        throw result.ae;
      }
      if (result.be != null) {
        throw result.be;
      }
      // Reached when no field came back, for example when the server handler returned null: null
      // means unset, so the success field was never written and the client reports Thrift's
      // missing-result error code 5 instead of returning null.
      throw new TApplicationException(5, "updateDietRecordList failed: unknown result");
    }
    
    /**
     * Same blocking send-then-receive sequence as updateDietRecordList, so the same rule against
     * interleaving calls on one client applies.
     */
    public CloudCommitResult commitDietRecordList(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList)
      throws AuthException, BizException, TException
    {
      send_commitDietRecordList(commArgs, lastTime, recordObjectList);
      return recv_commitDietRecordList();
    }
    
    public void send_commitDietRecordList(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList)
      throws TException
    {
      DietRecordService.commitDietRecordList_args args = new DietRecordService.commitDietRecordList_args();
      args.setCommArgs(commArgs);
      args.setLastTime(lastTime);
      // The caller's list is stored by reference and only walked when sendBase encodes it, so
      // changes made to it from another thread during the send would be encoded as found.
      args.setRecordObjectList(recordObjectList);
      
      // This name must match the "commitDietRecordList" key registered in Processor.getProcessMap,
      // or the server cannot route the request.
      sendBase("commitDietRecordList", args);
    }
    
    /**
     * Checks success, then ae, then be, in that order; the first present field decides the
     * outcome.
     */
    public CloudCommitResult recv_commitDietRecordList()
      throws AuthException, BizException, TException
    {
      DietRecordService.commitDietRecordList_result result = new DietRecordService.commitDietRecordList_result();
      receiveBase(result, "commitDietRecordList");
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.ae != null) {
        throw result.ae;
      }
      if (result.be != null) {
        throw result.be;
      }
      // No field set, for example a handler that returned a null CloudCommitResult, ends as error
      // code 5 rather than a null return.
      throw new TApplicationException(5, "commitDietRecordList failed: unknown result");
    }
  }
  
  /**
   * Non-blocking client driven by a TAsyncClientManager; only one call may be outstanding per
   * instance, because each method records itself as the current call and checkReady refuses to
   * start another until that one finishes.
   */
  public static class AsyncClient
    extends TAsyncClient
    implements DietRecordService.AsyncIface
  {
    /**
     * Holds one manager and one protocol factory and hands both to every client it creates, so all
     * those clients share the manager's I/O thread.
     */
    public static class Factory
      implements TAsyncClientFactory<DietRecordService.AsyncClient>
    {
      private TAsyncClientManager clientManager;
      private TProtocolFactory protocolFactory;
      
      public Factory(TAsyncClientManager clientManager, TProtocolFactory protocolFactory)
      {
        this.clientManager = clientManager;
        this.protocolFactory = protocolFactory;
      }
      
      public DietRecordService.AsyncClient getAsyncClient(TNonblockingTransport transport)
      {
        return new DietRecordService.AsyncClient(this.protocolFactory, this.clientManager, transport);
      }
    }
    
    public AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport)
    {
      super(protocolFactory, clientManager, transport);
    }
    
    /**
     * checkReady throws if a previous call on this client is still running or has failed; only
     * after that is the call object built, marked current and queued on the manager, which writes
     * it, reads the reply and then invokes resultHandler.
     */
    public void updateDietRecordList(CommArgs commArgs, String lastTime, String relativePhrCode, AsyncMethodCallback<updateDietRecordList_call> resultHandler)
      throws TException
    {
      checkReady();
      // The arguments are captured by reference and only serialised when the manager starts the
      // call, so they should not be changed after this method returns.
      updateDietRecordList_call method_call = new updateDietRecordList_call(commArgs, lastTime, relativePhrCode, resultHandler, this, this.___protocolFactory, this.___transport);
      // Recording the call before queuing it is what makes the next checkReady reject an
      // overlapping request.
      this.___currentMethod = method_call;
      this.___manager.call(method_call);
    }
    
    /**
     * Same one-call-at-a-time sequence as updateDietRecordList; the list is captured by reference
     * and encoded later on the manager's thread.
     */
    public void commitDietRecordList(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList, AsyncMethodCallback<commitDietRecordList_call> resultHandler)
      throws TException
    {
      checkReady();
      commitDietRecordList_call method_call = new commitDietRecordList_call(commArgs, lastTime, recordObjectList, resultHandler, this, this.___protocolFactory, this.___transport);
      this.___currentMethod = method_call;
      this.___manager.call(method_call);
    }
    
    /**
     * Carries one pending updateDietRecordList request: holds the arguments until the manager asks
     * for them to be written, then decodes the reply frame when getResult is called.
     */
    public static class updateDietRecordList_call
      extends TAsyncMethodCall
    {
      private CommArgs commArgs;
      private String lastTime;
      private String relativePhrCode;
      
      public updateDietRecordList_call(CommArgs commArgs, String lastTime, String relativePhrCode, AsyncMethodCallback<updateDietRecordList_call> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport)
        throws TException
      {
        // The false flag marks the call as not oneway, so the manager waits for and reads a reply
        // frame before completing it.
        super(client, protocolFactory, transport, resultHandler, false);
        this.commArgs = commArgs;
        this.lastTime = lastTime;
        this.relativePhrCode = relativePhrCode;
      }
      
      /**
       * Builds the whole request by hand: a call message header (type 1) with sequence id 0, then
       * the args struct. The id 0 matters because getResult decodes the reply with a new Client
       * whose expected sequence id starts at 0, and the server echoes the id it received.
       */
      public void write_args(TProtocol prot)
        throws TException
      {
        prot.writeMessageBegin(new TMessage("updateDietRecordList", (byte)1, 0));
        DietRecordService.updateDietRecordList_args args = new DietRecordService.updateDietRecordList_args();
        args.setCommArgs(this.commArgs);
        args.setLastTime(this.lastTime);
        args.setRelativePhrCode(this.relativePhrCode);
        args.write(prot);
        prot.writeMessageEnd();
      }
      
      /**
       * Valid only once the manager has read the full reply; calling it earlier, for example from
       * an error callback after a failed connection, throws IllegalStateException instead of
       * blocking.
       */
      public DietRecordResult getResult()
        throws AuthException, BizException, TException
      {
        if (getState() != TAsyncMethodCall.State.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        // The reply frame already sits in memory, so it is wrapped in a memory transport and
        // decoded with the client's own protocol factory, matching the encoding used to write the
        // request.
        TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
        TProtocol prot = this.client.getProtocolFactory().getProtocol(memoryTransport);
        // Reusing recv_updateDietRecordList means async callers get exactly the same outcomes as
        // blocking ones: the DietRecordResult, a rethrown AuthException or BizException, or error
        // code 5 when nothing was set.
        return new DietRecordService.Client(prot).recv_updateDietRecordList();
      }
    }
    
    /**
     * Pending commitDietRecordList request; same lifecycle as updateDietRecordList_call, with the
     * record list held by reference until write_args encodes it.
     */
    public static class commitDietRecordList_call
      extends TAsyncMethodCall
    {
      private CommArgs commArgs;
      private String lastTime;
      private List<DietRecordObject> recordObjectList;
      
      public commitDietRecordList_call(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList, AsyncMethodCallback<commitDietRecordList_call> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport)
        throws TException
      {
        super(client, protocolFactory, transport, resultHandler, false);
        this.commArgs = commArgs;
        this.lastTime = lastTime;
        this.recordObjectList = recordObjectList;
      }
      
      /**
       * Call header type 1 with sequence id 0 so that the fresh Client built in getResult, which
       * expects id 0, accepts the echoed reply.
       */
      public void write_args(TProtocol prot)
        throws TException
      {
        prot.writeMessageBegin(new TMessage("commitDietRecordList", (byte)1, 0));
        DietRecordService.commitDietRecordList_args args = new DietRecordService.commitDietRecordList_args();
        args.setCommArgs(this.commArgs);
        args.setLastTime(this.lastTime);
        args.setRecordObjectList(this.recordObjectList);
        args.write(prot);
        prot.writeMessageEnd();
      }
      
      /**
       * Throws IllegalStateException until the reply has been fully read, then decodes it through
       * recv_commitDietRecordList and so returns or throws exactly as the blocking client would.
       */
      public CloudCommitResult getResult()
        throws AuthException, BizException, TException
      {
        if (getState() != TAsyncMethodCall.State.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
        TProtocol prot = this.client.getProtocolFactory().getProtocol(memoryTransport);
        return new DietRecordService.Client(prot).recv_commitDietRecordList();
      }
    }
  }
  
  /**
   * Server-side dispatcher: TBaseProcessor reads the message name, looks it up in the map built by
   * getProcessMap, decodes the matching args struct, runs that entry's getResult against the
   * handler and writes the reply under the same name and sequence id.
   */
  public static class Processor<I extends Iface>
    extends TBaseProcessor<I>
    implements TProcessor
  {
    private static final Logger LOGGER = LoggerFactory.getLogger(Processor.class.getName());
    
    /**
     * Starts from an empty map, so only the two methods of this service are routable.
     */
    public Processor(I iface)
    {
      super(iface, getProcessMap(new HashMap()));
    }
    
    /**
     * Lets a subclass pass a map that already holds its own entries; the two entries here are
     * added on top, and a same-named entry already in the map is replaced.
     */
    protected Processor(I iface, Map<String, ProcessFunction<I, ? extends TBase>> processMap)
    {
      super(iface, getProcessMap(processMap));
    }
    
    /**
     * Mutates and returns the map it was given rather than a copy; the keys must equal the names
     * clients write into message headers.
     */
    private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> processMap)
    {
      processMap.put("updateDietRecordList", new updateDietRecordList());
      processMap.put("commitDietRecordList", new commitDietRecordList());
      return processMap;
    }
    
    /**
     * Handles one updateDietRecordList request: provides an empty args struct for decoding and
     * turns the handler's outcome into a result struct.
     */
    private static class updateDietRecordList<I extends DietRecordService.Iface>
      extends ProcessFunction<I, DietRecordService.updateDietRecordList_args>
    {
      public updateDietRecordList()
      {
        super("updateDietRecordList");
      }
      
      /**
       * Returning false makes the processor write a reply; a oneway method would send none, and
       * the client's blocking receive would then wait for a reply that never arrives.
       */
      protected boolean isOneway()
      {
        return false;
      }
      
      /**
       * A new empty struct per request, filled by reading from the input protocol before getResult
       * runs, so no state is shared between requests.
       */
      public DietRecordService.updateDietRecordList_args getEmptyArgsInstance()
      {
        return new DietRecordService.updateDietRecordList_args();
      }
      
      /**
       * Runs the handler with the decoded fields, which may be null if the client left them unset.
       * A return value goes into success, a declared AuthException or BizException into its own
       * field, and any other exception escapes this method instead of travelling as a normal
       * reply.
       */
      public DietRecordService.updateDietRecordList_result getResult(I iface, DietRecordService.updateDietRecordList_args args)
        throws TException
      {
        DietRecordService.updateDietRecordList_result result = new DietRecordService.updateDietRecordList_result();
        try
        {
          result.success = iface.updateDietRecordList(args.commArgs, args.lastTime, args.relativePhrCode);
        }
        catch (AuthException ae)
        {
          result.ae = ae;
        }
        catch (BizException be)
        {
          result.be = be;
        }
        return result;
      }
    }
    
    /**
     * Handles one commitDietRecordList request; the decoded list reaches the handler as the
     * ArrayList built while reading, or null if the client omitted it.
     */
    private static class commitDietRecordList<I extends DietRecordService.Iface>
      extends ProcessFunction<I, DietRecordService.commitDietRecordList_args>
    {
      public commitDietRecordList()
      {
        super("commitDietRecordList");
      }
      
      /**
       * Not oneway, so a reply struct is always written back for this method.
       */
      protected boolean isOneway()
      {
        return false;
      }
      
      public DietRecordService.commitDietRecordList_args getEmptyArgsInstance()
      {
        return new DietRecordService.commitDietRecordList_args();
      }
      
      /**
       * Same capture rules as updateDietRecordList: only AuthException and BizException are packed
       * into the reply, and a null return leaves success unset, which the client reports as error
       * code 5.
       */
      public DietRecordService.commitDietRecordList_result getResult(I iface, DietRecordService.commitDietRecordList_args args)
        throws TException
      {
        DietRecordService.commitDietRecordList_result result = new DietRecordService.commitDietRecordList_result();
        try
        {
          result.success = iface.commitDietRecordList(args.commArgs, args.lastTime, args.recordObjectList);
        }
        catch (AuthException ae)
        {
          result.ae = ae;
        }
        catch (BizException be)
        {
          result.be = be;
        }
        return result;
      }
    }
  }
  
  /**
   * Reply struct for updateDietRecordList with field ids 0 (success), 1 (ae) and 2 (be). When
   * built by Processor at most one of them is set, but the struct itself does not enforce that.
   */
  public static class updateDietRecordList_result
    implements TBase<updateDietRecordList_result, updateDietRecordList_result._Fields>, Serializable, Cloneable
  {
    /**
     * Descriptors used only by the standard scheme when writing; the names, type code 12 (struct)
     * and ids must match the peer's view of the struct or the peer will skip the fields.
     */
    private static final TStruct STRUCT_DESC = new TStruct("updateDietRecordList_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
    private static final TField AE_FIELD_DESC = new TField("ae", (byte)12, (short)1);
    private static final TField BE_FIELD_DESC = new TField("be", (byte)12, (short)2);
    /**
     * Public and nullable; a null reference is the only marker of an unset field, so assigning
     * directly is equivalent to calling the setter.
     */
    public DietRecordResult success;
    public AuthException ae;
    public BizException be;
    /**
     * Read-only map of per-field metadata, built in the static block below and registered with
     * FieldMetaData so reflective Thrift tools can find it by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Maps a scheme class to its factory; read and write pick the entry matching the protocol's
     * getScheme, so both entries must be present before any encoding happens.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    
    /**
     * Links each field's numeric wire id to its name, for lookups by id or by name.
     */
    public static enum _Fields
      implements TFieldIdEnum
    {
      SUCCESS((short)0, "success"), 
      AE((short)1, "ae"), 
      BE((short)2, "be");
      
      /**
       * Filled in the static block below, after all constants exist; findByName depends on it.
       */
      private static final Map<String, _Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;
      
      static
      {
        Iterator fieldIterator = EnumSet.allOf(_Fields.class).iterator();
        while (fieldIterator.hasNext())
        {
          _Fields field = (_Fields)fieldIterator.next();
          byName.put(field.getFieldName(), field);
        }
      }
      
      /**
       * Maps a wire id to its constant; any id other than 0, 1 or 2 gives null, for example 3
       * returns null.
       */
      public static _Fields findByThriftId(int fieldId)
      {
        switch (fieldId)
        {
        case 0: 
          return SUCCESS;
        case 1: 
          return AE;
        case 2: 
          return BE;
        }
        return null;
      }
      
      /**
       * Strict form of findByThriftId: id 7, for example, throws IllegalArgumentException with the
       * message "Field 7 doesn't exist!".
       */
      public static _Fields findByThriftIdOrThrow(int fieldId)
      {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) {
          throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
      }
      
      /**
       * Exact, case-sensitive match on the wire name, so "success" finds SUCCESS but "Success"
       * returns null.
       */
      public static _Fields findByName(String name)
      {
        return (_Fields)byName.get(name);
      }
      
      private _Fields(short thriftId, String fieldName)
      {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
      }
      
      public short getThriftFieldId()
      {
        return this._thriftId;
      }
      
      public String getFieldName()
      {
        return this._fieldName;
      }
    }
    
    public updateDietRecordList_result() {}
    
    /**
     * Stores the three references as given without copying; passing nulls is the same as leaving
     * fields unset.
     */
    public updateDietRecordList_result(DietRecordResult success, AuthException ae, BizException be)
    {
      this();
      this.success = success;
      this.ae = ae;
      this.be = be;
    }
    
    /**
     * Deep copy: each present field is rebuilt through its own copy constructor, so changing the
     * copy does not touch the original; unset fields stay null.
     */
    public updateDietRecordList_result(updateDietRecordList_result other)
    {
      if (other.isSetSuccess()) {
        this.success = new DietRecordResult(other.success);
      }
      if (other.isSetAe()) {
        this.ae = new AuthException(other.ae);
      }
      if (other.isSetBe()) {
        this.be = new BizException(other.be);
      }
    }
    
    public updateDietRecordList_result deepCopy()
    {
      return new updateDietRecordList_result(this);
    }
    
    /**
     * Returns the struct to the freshly constructed state with all three fields unset.
     */
    public void clear()
    {
      this.success = null;
      this.ae = null;
      this.be = null;
    }
    
    public DietRecordResult getSuccess()
    {
      return this.success;
    }
    
    public updateDietRecordList_result setSuccess(DietRecordResult success)
    {
      this.success = success;
      return this;
    }
    
    public void unsetSuccess()
    {
      this.success = null;
    }
    
    public boolean isSetSuccess()
    {
      return this.success != null;
    }
    
    /**
     * Presence is the non-null reference itself, so true changes nothing and false clears the
     * field; readers therefore assign the field first and then call this with true.
     */
    public void setSuccessIsSet(boolean value)
    {
      if (!value) {
        this.success = null;
      }
    }
    
    public AuthException getAe()
    {
      return this.ae;
    }
    
    public updateDietRecordList_result setAe(AuthException ae)
    {
      this.ae = ae;
      return this;
    }
    
    public void unsetAe()
    {
      this.ae = null;
    }
    
    public boolean isSetAe()
    {
      return this.ae != null;
    }
    
    public void setAeIsSet(boolean value)
    {
      if (!value) {
        this.ae = null;
      }
    }
    
    public BizException getBe()
    {
      return this.be;
    }
    
    public updateDietRecordList_result setBe(BizException be)
    {
      this.be = be;
      return this;
    }
    
    public void unsetBe()
    {
      this.be = null;
    }
    
    public boolean isSetBe()
    {
      return this.be != null;
    }
    
    public void setBeIsSet(boolean value)
    {
      if (!value) {
        this.be = null;
      }
    }
    
    /**
     * A null value unsets the field; a value of the wrong type fails with ClassCastException at
     * the cast.
     */
    public void setFieldValue(_Fields field, Object value)
    {
      switch (field)
      {
      case SUCCESS: 
        if (value == null) {
          unsetSuccess();
        } else {
          setSuccess((DietRecordResult)value);
        }
        break;
      case AE: 
        if (value == null) {
          unsetAe();
        } else {
          setAe((AuthException)value);
        }
        break;
      case BE: 
        if (value == null) {
          unsetBe();
        } else {
          setBe((BizException)value);
        }
        break;
      }
    }
    
    /**
     * A null field argument fails on the switch with NullPointerException before reaching the
     * final throw.
     */
    public Object getFieldValue(_Fields field)
    {
      switch (field)
      {
      case SUCCESS: 
        return getSuccess();
      case AE: 
        return getAe();
      case BE: 
        return getBe();
      }
      throw new IllegalStateException();
    }
    
    /**
     * Explicit null check, so a null field gives IllegalArgumentException rather than the switch's
     * NullPointerException.
     */
    public boolean isSet(_Fields field)
    {
      if (field == null) {
        throw new IllegalArgumentException();
      }
      switch (field)
      {
      case SUCCESS: 
        return isSetSuccess();
      case AE: 
        return isSetAe();
      case BE: 
        return isSetBe();
      }
      throw new IllegalStateException();
    }
    
    public boolean equals(Object that)
    {
      if ((that != null) && ((that instanceof updateDietRecordList_result))) {
        return equals((updateDietRecordList_result)that);
      }
      return false;
    }
    
    /**
     * Field by field, a field set on one side only makes the structs unequal, and a field set on
     * both sides is compared with its own equals; two structs with all fields unset are equal.
     */
    public boolean equals(updateDietRecordList_result that)
    {
      if (that == null) {
        return false;
      }
      boolean this_present_success = isSetSuccess();
      boolean that_present_success = that.isSetSuccess();
      if ((this_present_success) || (that_present_success))
      {
        if ((!this_present_success) || (!that_present_success)) {
          return false;
        }
        if (!this.success.equals(that.success)) {
          return false;
        }
      }
      boolean this_present_ae = isSetAe();
      boolean that_present_ae = that.isSetAe();
      if ((this_present_ae) || (that_present_ae))
      {
        if ((!this_present_ae) || (!that_present_ae)) {
          return false;
        }
        if (!this.ae.equals(that.ae)) {
          return false;
        }
      }
      boolean this_present_be = isSetBe();
      boolean that_present_be = that.isSetBe();
      if ((this_present_be) || (that_present_be))
      {
        if ((!this_present_be) || (!that_present_be)) {
          return false;
        }
        if (!this.be.equals(that.be)) {
          return false;
        }
      }
      return true;
    }
    
    /**
     * Every instance hashes to 0, which keeps equal structs at equal hash codes as equals
     * requires.
     */
    public int hashCode()
    {
      return 0;
    }
    
    /**
     * Orders field by field in id order: for each, an unset field sorts before a set one (false
     * before true), then set values are compared; the first difference decides. For example, a
     * struct with only success set compares greater than one with only ae set, decided at the
     * first field.
     */
    public int compareTo(updateDietRecordList_result other)
    {
      // Classes differ only when a subclass is involved; ordering then falls back to class names.
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }
      int lastComparison = 0;
      updateDietRecordList_result typedOther = (updateDietRecordList_result)other;
      
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess())
      {
        lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetAe()).compareTo(Boolean.valueOf(typedOther.isSetAe()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetAe())
      {
        lastComparison = TBaseHelper.compareTo(this.ae, typedOther.ae);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetBe()).compareTo(Boolean.valueOf(typedOther.isSetBe()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetBe())
      {
        lastComparison = TBaseHelper.compareTo(this.be, typedOther.be);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
    
    public _Fields fieldForId(int fieldId)
    {
      return _Fields.findByThriftId(fieldId);
    }
    
    /**
     * The scheme follows the protocol: a TTupleProtocol reports the tuple scheme and other
     * protocols report the standard scheme, so no caller chooses one explicitly.
     */
    public void read(TProtocol iprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    public void write(TProtocol oprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    /**
     * Prints every field, including unset ones as null, in id order; the first flag is already
     * false when tested, so the separator always appears, giving for example
     * "updateDietRecordList_result(success:null, ae:null, be:null)".
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder("updateDietRecordList_result(");
      boolean first = true;
      
      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("ae:");
      if (this.ae == null) {
        sb.append("null");
      } else {
        sb.append(this.ae);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("be:");
      if (this.be == null) {
        sb.append("null");
      } else {
        sb.append(this.be);
      }
      sb.append(")");
      return sb.toString();
    }
    
    /**
     * No field is required, so there is nothing to check; it is still called after every
     * standard-scheme read and before every write so that added checks would take effect in both
     * places.
     */
    public void validate()
      throws TException
    {}
    
    /**
     * Java serialization stores the struct as its compact Thrift encoding instead of default field
     * serialization, so the serialized form follows the Thrift field layout.
     */
    private void writeObject(ObjectOutputStream out)
      throws IOException
    {
      try
      {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    /**
     * Must mirror writeObject exactly, compact protocol over the same stream, or the bytes would
     * be misread.
     */
    private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
    {
      try
      {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    /**
     * Registers both scheme factories and the field metadata when the class loads. The requirement
     * code 3 marks each field as neither required nor optional, and ae and be are described only
     * by type code 12 without a class.
     */
    static
    {
      schemes.put(StandardScheme.class, new updateDietRecordList_resultStandardSchemeFactory());
      schemes.put(TupleScheme.class, new updateDietRecordList_resultTupleSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, DietRecordResult.class)));
      
      tmpMap.put(_Fields.AE, new FieldMetaData("ae", (byte)3, new FieldValueMetaData((byte)12)));
      
      tmpMap.put(_Fields.BE, new FieldMetaData("be", (byte)3, new FieldValueMetaData((byte)12)));
      
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(updateDietRecordList_result.class, metaDataMap);
    }
    
    private static class updateDietRecordList_resultStandardSchemeFactory
      implements SchemeFactory
    {
      private updateDietRecordList_resultStandardSchemeFactory() {}
      
      public DietRecordService.updateDietRecordList_result.updateDietRecordList_resultStandardScheme getScheme()
      {
        return new DietRecordService.updateDietRecordList_result.updateDietRecordList_resultStandardScheme();
      }
    }
    
    /**
     * Field-tagged encoding: each present field is written with its id and type, so a reader can
     * skip fields it does not know.
     */
    private static class updateDietRecordList_resultStandardScheme
      extends StandardScheme<DietRecordService.updateDietRecordList_result>
    {
      private updateDietRecordList_resultStandardScheme() {}
      
      /**
       * Reads field headers until the stop marker (type 0). A known id with the expected struct
       * type is decoded, while a wrong type or an unknown id, for example field 5 from a newer
       * peer, is skipped so the rest of the reply still decodes.
       */
      public void read(TProtocol iprot, DietRecordService.updateDietRecordList_result struct)
        throws TException
      {
        iprot.readStructBegin();
        for (;;)
        {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            break;
          }
          switch (schemeField.id)
          {
          case 0: 
            if (schemeField.type == 12)
            {
              // A fresh object is created before decoding into it; if the same id appears twice,
              // the later value replaces the earlier one.
              struct.success = new DietRecordResult();
              struct.success.read(iprot);
              struct.setSuccessIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: 
            if (schemeField.type == 12)
            {
              struct.ae = new AuthException();
              struct.ae.read(iprot);
              struct.setAeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            if (schemeField.type == 12)
            {
              struct.be = new BizException();
              struct.be.read(iprot);
              struct.setBeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default: 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        
        struct.validate();
      }
      
      /**
       * Only non-null fields are written, followed by the stop marker the reader loops on; a
       * struct with nothing set encodes as just the stop marker.
       */
      public void write(TProtocol oprot, DietRecordService.updateDietRecordList_result struct)
        throws TException
      {
        struct.validate();
        
        oprot.writeStructBegin(DietRecordService.updateDietRecordList_result.STRUCT_DESC);
        if (struct.success != null)
        {
          oprot.writeFieldBegin(DietRecordService.updateDietRecordList_result.SUCCESS_FIELD_DESC);
          struct.success.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.ae != null)
        {
          oprot.writeFieldBegin(DietRecordService.updateDietRecordList_result.AE_FIELD_DESC);
          struct.ae.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.be != null)
        {
          oprot.writeFieldBegin(DietRecordService.updateDietRecordList_result.BE_FIELD_DESC);
          struct.be.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
    }
    
    private static class updateDietRecordList_resultTupleSchemeFactory
      implements SchemeFactory
    {
      private updateDietRecordList_resultTupleSchemeFactory() {}
      
      public DietRecordService.updateDietRecordList_result.updateDietRecordList_resultTupleScheme getScheme()
      {
        return new DietRecordService.updateDietRecordList_result.updateDietRecordList_resultTupleScheme();
      }
    }
    
    /**
     * Compact encoding with no field headers: a presence bitmap followed by the present values in
     * id order, so both sides must list exactly the same fields in the same order.
     */
    private static class updateDietRecordList_resultTupleScheme
      extends TupleScheme<DietRecordService.updateDietRecordList_result>
    {
      private updateDietRecordList_resultTupleScheme() {}
      
      /**
       * For example, with only be set the bitmap has just bit 2 on and only the BizException
       * follows; with nothing set, only the three-bit bitmap is written.
       */
      public void write(TProtocol prot, DietRecordService.updateDietRecordList_result struct)
        throws TException
      {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        if (struct.isSetAe()) {
          optionals.set(1);
        }
        if (struct.isSetBe()) {
          optionals.set(2);
        }
        // The width 3 matches the number of fields; reader and writer must use the same width for
        // the bitmap to line up.
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetSuccess()) {
          struct.success.write(oprot);
        }
        if (struct.isSetAe()) {
          struct.ae.write(oprot);
        }
        if (struct.isSetBe()) {
          struct.be.write(oprot);
        }
      }
      
      /**
       * Reads the three-bit bitmap, then decodes only the flagged fields in bit order; fields not
       * flagged stay as they were, so this expects a fresh or cleared struct.
       */
      public void read(TProtocol prot, DietRecordService.updateDietRecordList_result struct)
        throws TException
      {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0))
        {
          struct.success = new DietRecordResult();
          struct.success.read(iprot);
          struct.setSuccessIsSet(true);
        }
        if (incoming.get(1))
        {
          struct.ae = new AuthException();
          struct.ae.read(iprot);
          struct.setAeIsSet(true);
        }
        if (incoming.get(2))
        {
          struct.be = new BizException();
          struct.be.read(iprot);
          struct.setBeIsSet(true);
        }
      }
    }
  }
  
  /**
   * Request struct for updateDietRecordList: field 1 is a CommArgs struct, and fields 2 and 3 are
   * strings (type code 11); all three are optional on the wire.
   */
  public static class updateDietRecordList_args
    implements TBase<updateDietRecordList_args, updateDietRecordList_args._Fields>, Serializable, Cloneable
  {
    private static final TStruct STRUCT_DESC = new TStruct("updateDietRecordList_args");
    private static final TField COMM_ARGS_FIELD_DESC = new TField("commArgs", (byte)12, (short)1);
    private static final TField LAST_TIME_FIELD_DESC = new TField("lastTime", (byte)11, (short)2);
    private static final TField RELATIVE_PHR_CODE_FIELD_DESC = new TField("relativePhrCode", (byte)11, (short)3);
    /**
     * Public and nullable; null means unset, and an unset argument is simply not encoded.
     */
    public CommArgs commArgs;
    public String lastTime;
    public String relativePhrCode;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    
    public static enum _Fields
      implements TFieldIdEnum
    {
      COMM_ARGS((short)1, "commArgs"), 
      LAST_TIME((short)2, "lastTime"), 
      RELATIVE_PHR_CODE((short)3, "relativePhrCode");
      
      private static final Map<String, _Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;
      
      static
      {
        Iterator fieldIterator = EnumSet.allOf(_Fields.class).iterator();
        while (fieldIterator.hasNext())
        {
          _Fields field = (_Fields)fieldIterator.next();
          byName.put(field.getFieldName(), field);
        }
      }
      
      /**
       * Valid ids here start at 1, so 0 or 4, for example, return null.
       */
      public static _Fields findByThriftId(int fieldId)
      {
        switch (fieldId)
        {
        case 1: 
          return COMM_ARGS;
        case 2: 
          return LAST_TIME;
        case 3: 
          return RELATIVE_PHR_CODE;
        }
        return null;
      }
      
      public static _Fields findByThriftIdOrThrow(int fieldId)
      {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) {
          throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
      }
      
      public static _Fields findByName(String name)
      {
        return (_Fields)byName.get(name);
      }
      
      private _Fields(short thriftId, String fieldName)
      {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
      }
      
      public short getThriftFieldId()
      {
        return this._thriftId;
      }
      
      public String getFieldName()
      {
        return this._fieldName;
      }
    }
    
    public updateDietRecordList_args() {}
    
    public updateDietRecordList_args(CommArgs commArgs, String lastTime, String relativePhrCode)
    {
      this();
      this.commArgs = commArgs;
      this.lastTime = lastTime;
      this.relativePhrCode = relativePhrCode;
    }
    
    /**
     * CommArgs is deep-copied through its copy constructor, while the strings are shared, which is
     * enough because Java strings cannot change.
     */
    public updateDietRecordList_args(updateDietRecordList_args other)
    {
      if (other.isSetCommArgs()) {
        this.commArgs = new CommArgs(other.commArgs);
      }
      if (other.isSetLastTime()) {
        this.lastTime = other.lastTime;
      }
      if (other.isSetRelativePhrCode()) {
        this.relativePhrCode = other.relativePhrCode;
      }
    }
    
    public updateDietRecordList_args deepCopy()
    {
      return new updateDietRecordList_args(this);
    }
    
    public void clear()
    {
      this.commArgs = null;
      this.lastTime = null;
      this.relativePhrCode = null;
    }
    
    public CommArgs getCommArgs()
    {
      return this.commArgs;
    }
    
    public updateDietRecordList_args setCommArgs(CommArgs commArgs)
    {
      this.commArgs = commArgs;
      return this;
    }
    
    public void unsetCommArgs()
    {
      this.commArgs = null;
    }
    
    public boolean isSetCommArgs()
    {
      return this.commArgs != null;
    }
    
    public void setCommArgsIsSet(boolean value)
    {
      if (!value) {
        this.commArgs = null;
      }
    }
    
    public String getLastTime()
    {
      return this.lastTime;
    }
    
    public updateDietRecordList_args setLastTime(String lastTime)
    {
      this.lastTime = lastTime;
      return this;
    }
    
    public void unsetLastTime()
    {
      this.lastTime = null;
    }
    
    public boolean isSetLastTime()
    {
      return this.lastTime != null;
    }
    
    public void setLastTimeIsSet(boolean value)
    {
      if (!value) {
        this.lastTime = null;
      }
    }
    
    public String getRelativePhrCode()
    {
      return this.relativePhrCode;
    }
    
    public updateDietRecordList_args setRelativePhrCode(String relativePhrCode)
    {
      this.relativePhrCode = relativePhrCode;
      return this;
    }
    
    public void unsetRelativePhrCode()
    {
      this.relativePhrCode = null;
    }
    
    public boolean isSetRelativePhrCode()
    {
      return this.relativePhrCode != null;
    }
    
    /**
     * Passing true has no effect; only a non-null assignment makes the field present.
     */
    public void setRelativePhrCodeIsSet(boolean value)
    {
      if (!value) {
        this.relativePhrCode = null;
      }
    }
    
    /**
     * A null value unsets the field; any value of the wrong type fails at the cast with
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value)
    {
      switch (field)
      {
      case COMM_ARGS: 
        if (value == null) {
          unsetCommArgs();
        } else {
          setCommArgs((CommArgs)value);
        }
        break;
      case LAST_TIME: 
        if (value == null) {
          unsetLastTime();
        } else {
          setLastTime((String)value);
        }
        break;
      case RELATIVE_PHR_CODE: 
        if (value == null) {
          unsetRelativePhrCode();
        } else {
          setRelativePhrCode((String)value);
        }
        break;
      }
    }
    
    public Object getFieldValue(_Fields field)
    {
      switch (field)
      {
      case COMM_ARGS: 
        return getCommArgs();
      case LAST_TIME: 
        return getLastTime();
      case RELATIVE_PHR_CODE: 
        return getRelativePhrCode();
      }
      throw new IllegalStateException();
    }
    
    public boolean isSet(_Fields field)
    {
      if (field == null) {
        throw new IllegalArgumentException();
      }
      switch (field)
      {
      case COMM_ARGS: 
        return isSetCommArgs();
      case LAST_TIME: 
        return isSetLastTime();
      case RELATIVE_PHR_CODE: 
        return isSetRelativePhrCode();
      }
      throw new IllegalStateException();
    }
    
    public boolean equals(Object that)
    {
      if ((that != null) && ((that instanceof updateDietRecordList_args))) {
        return equals((updateDietRecordList_args)that);
      }
      return false;
    }
    
    /**
     * Present-on-one-side-only means unequal; present on both sides compares values, with strings
     * compared by exact content and case.
     */
    public boolean equals(updateDietRecordList_args that)
    {
      if (that == null) {
        return false;
      }
      boolean this_present_commArgs = isSetCommArgs();
      boolean that_present_commArgs = that.isSetCommArgs();
      if ((this_present_commArgs) || (that_present_commArgs))
      {
        if ((!this_present_commArgs) || (!that_present_commArgs)) {
          return false;
        }
        if (!this.commArgs.equals(that.commArgs)) {
          return false;
        }
      }
      boolean this_present_lastTime = isSetLastTime();
      boolean that_present_lastTime = that.isSetLastTime();
      if ((this_present_lastTime) || (that_present_lastTime))
      {
        if ((!this_present_lastTime) || (!that_present_lastTime)) {
          return false;
        }
        if (!this.lastTime.equals(that.lastTime)) {
          return false;
        }
      }
      boolean this_present_relativePhrCode = isSetRelativePhrCode();
      boolean that_present_relativePhrCode = that.isSetRelativePhrCode();
      if ((this_present_relativePhrCode) || (that_present_relativePhrCode))
      {
        if ((!this_present_relativePhrCode) || (!that_present_relativePhrCode)) {
          return false;
        }
        if (!this.relativePhrCode.equals(that.relativePhrCode)) {
          return false;
        }
      }
      return true;
    }
    
    /**
     * A constant 0 for every instance, consistent with equals.
     */
    public int hashCode()
    {
      return 0;
    }
    
    /**
     * Unset sorts before set for each field in id order; strings then compare lexicographically,
     * so lastTime "a" sorts before "b" when commArgs ties.
     */
    public int compareTo(updateDietRecordList_args other)
    {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }
      int lastComparison = 0;
      updateDietRecordList_args typedOther = (updateDietRecordList_args)other;
      
      lastComparison = Boolean.valueOf(isSetCommArgs()).compareTo(Boolean.valueOf(typedOther.isSetCommArgs()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetCommArgs())
      {
        lastComparison = TBaseHelper.compareTo(this.commArgs, typedOther.commArgs);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetLastTime()).compareTo(Boolean.valueOf(typedOther.isSetLastTime()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetLastTime())
      {
        lastComparison = TBaseHelper.compareTo(this.lastTime, typedOther.lastTime);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetRelativePhrCode()).compareTo(Boolean.valueOf(typedOther.isSetRelativePhrCode()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRelativePhrCode())
      {
        lastComparison = TBaseHelper.compareTo(this.relativePhrCode, typedOther.relativePhrCode);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
    
    public _Fields fieldForId(int fieldId)
    {
      return _Fields.findByThriftId(fieldId);
    }
    
    /**
     * Scheme chosen by the protocol; the standard scheme tolerates unknown fields, while the tuple
     * scheme needs both sides to agree on the field list.
     */
    public void read(TProtocol iprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    public void write(TProtocol oprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    /**
     * Always prints all three fields with ", " separators, unset ones as null.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder("updateDietRecordList_args(");
      boolean first = true;
      
      sb.append("commArgs:");
      if (this.commArgs == null) {
        sb.append("null");
      } else {
        sb.append(this.commArgs);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("lastTime:");
      if (this.lastTime == null) {
        sb.append("null");
      } else {
        sb.append(this.lastTime);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("relativePhrCode:");
      if (this.relativePhrCode == null) {
        sb.append("null");
      } else {
        sb.append(this.relativePhrCode);
      }
      sb.append(")");
      return sb.toString();
    }
    
    public void validate()
      throws TException
    {}
    
    /**
     * Java serialization goes through the compact protocol rather than default field
     * serialization.
     */
    private void writeObject(ObjectOutputStream out)
      throws IOException
    {
      try
      {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
    {
      try
      {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    /**
     * Registers both schemes and the metadata: commArgs as a struct of class CommArgs, and the two
     * strings as plain type 11 values.
     */
    static
    {
      schemes.put(StandardScheme.class, new updateDietRecordList_argsStandardSchemeFactory());
      schemes.put(TupleScheme.class, new updateDietRecordList_argsTupleSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
      tmpMap.put(_Fields.COMM_ARGS, new FieldMetaData("commArgs", (byte)3, new StructMetaData((byte)12, CommArgs.class)));
      
      tmpMap.put(_Fields.LAST_TIME, new FieldMetaData("lastTime", (byte)3, new FieldValueMetaData((byte)11)));
      
      tmpMap.put(_Fields.RELATIVE_PHR_CODE, new FieldMetaData("relativePhrCode", (byte)3, new FieldValueMetaData((byte)11)));
      
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(updateDietRecordList_args.class, metaDataMap);
    }
    
    private static class updateDietRecordList_argsStandardSchemeFactory
      implements SchemeFactory
    {
      private updateDietRecordList_argsStandardSchemeFactory() {}
      
      public DietRecordService.updateDietRecordList_args.updateDietRecordList_argsStandardScheme getScheme()
      {
        return new DietRecordService.updateDietRecordList_args.updateDietRecordList_argsStandardScheme();
      }
    }
    
    private static class updateDietRecordList_argsStandardScheme
      extends StandardScheme<DietRecordService.updateDietRecordList_args>
    {
      private updateDietRecordList_argsStandardScheme() {}
      
      /**
       * Reads until the stop marker; field 1 must be a struct and fields 2 and 3 must be strings,
       * and anything with a different type or an unknown id is skipped.
       */
      public void read(TProtocol iprot, DietRecordService.updateDietRecordList_args struct)
        throws TException
      {
        iprot.readStructBegin();
        for (;;)
        {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            break;
          }
          switch (schemeField.id)
          {
          case 1: 
            if (schemeField.type == 12)
            {
              struct.commArgs = new CommArgs();
              struct.commArgs.read(iprot);
              struct.setCommArgsIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            if (schemeField.type == 11)
            {
              struct.lastTime = iprot.readString();
              struct.setLastTimeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: 
            if (schemeField.type == 11)
            {
              struct.relativePhrCode = iprot.readString();
              struct.setRelativePhrCodeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default: 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        
        struct.validate();
      }
      
      /**
       * Writes only non-null fields, so a caller passing a null lastTime sends a request without
       * field 2 and the server sees null.
       */
      public void write(TProtocol oprot, DietRecordService.updateDietRecordList_args struct)
        throws TException
      {
        struct.validate();
        
        oprot.writeStructBegin(DietRecordService.updateDietRecordList_args.STRUCT_DESC);
        if (struct.commArgs != null)
        {
          oprot.writeFieldBegin(DietRecordService.updateDietRecordList_args.COMM_ARGS_FIELD_DESC);
          struct.commArgs.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.lastTime != null)
        {
          oprot.writeFieldBegin(DietRecordService.updateDietRecordList_args.LAST_TIME_FIELD_DESC);
          oprot.writeString(struct.lastTime);
          oprot.writeFieldEnd();
        }
        if (struct.relativePhrCode != null)
        {
          oprot.writeFieldBegin(DietRecordService.updateDietRecordList_args.RELATIVE_PHR_CODE_FIELD_DESC);
          oprot.writeString(struct.relativePhrCode);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
    }
    
    private static class updateDietRecordList_argsTupleSchemeFactory
      implements SchemeFactory
    {
      private updateDietRecordList_argsTupleSchemeFactory() {}
      
      public DietRecordService.updateDietRecordList_args.updateDietRecordList_argsTupleScheme getScheme()
      {
        return new DietRecordService.updateDietRecordList_args.updateDietRecordList_argsTupleScheme();
      }
    }
    
    private static class updateDietRecordList_argsTupleScheme
      extends TupleScheme<DietRecordService.updateDietRecordList_args>
    {
      private updateDietRecordList_argsTupleScheme() {}
      
      /**
       * Presence bitmap first, then the present values in id order with no field headers; for
       * example, commArgs and relativePhrCode set but lastTime null gives bits 0 and 2 and writes
       * only those two values.
       */
      public void write(TProtocol prot, DietRecordService.updateDietRecordList_args struct)
        throws TException
      {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (struct.isSetCommArgs()) {
          optionals.set(0);
        }
        if (struct.isSetLastTime()) {
          optionals.set(1);
        }
        if (struct.isSetRelativePhrCode()) {
          optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetCommArgs())
        {
          struct.commArgs.write(oprot);
        }
        if (struct.isSetLastTime())
        {
          oprot.writeString(struct.lastTime);
        }
        if (struct.isSetRelativePhrCode())
        {
          oprot.writeString(struct.relativePhrCode);
        }
      }
      
      /**
       * Decodes values in the same order the writer wrote them; the bitmap says which of the three
       * follow.
       */
      public void read(TProtocol prot, DietRecordService.updateDietRecordList_args struct)
        throws TException
      {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0))
        {
          struct.commArgs = new CommArgs();
          struct.commArgs.read(iprot);
          struct.setCommArgsIsSet(true);
        }
        if (incoming.get(1))
        {
          struct.lastTime = iprot.readString();
          struct.setLastTimeIsSet(true);
        }
        if (incoming.get(2))
        {
          struct.relativePhrCode = iprot.readString();
          struct.setRelativePhrCodeIsSet(true);
        }
      }
    }
  }
  
  /**
   * Reply struct for commitDietRecordList: success is a CloudCommitResult at id 0, and ae and be
   * at ids 1 and 2 are the declared exceptions.
   */
  public static class commitDietRecordList_result
    implements TBase<commitDietRecordList_result, commitDietRecordList_result._Fields>, Serializable, Cloneable
  {
    private static final TStruct STRUCT_DESC = new TStruct("commitDietRecordList_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
    private static final TField AE_FIELD_DESC = new TField("ae", (byte)12, (short)1);
    private static final TField BE_FIELD_DESC = new TField("be", (byte)12, (short)2);
    /**
     * Null marks an unset field; Processor sets at most one of these per reply.
     */
    public CloudCommitResult success;
    public AuthException ae;
    public BizException be;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    
    public static enum _Fields
      implements TFieldIdEnum
    {
      SUCCESS((short)0, "success"), 
      AE((short)1, "ae"), 
      BE((short)2, "be");
      
      private static final Map<String, _Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;
      
      static
      {
        Iterator fieldIterator = EnumSet.allOf(_Fields.class).iterator();
        while (fieldIterator.hasNext())
        {
          _Fields field = (_Fields)fieldIterator.next();
          byName.put(field.getFieldName(), field);
        }
      }
      
      /**
       * Only 0, 1 and 2 map to fields; any other id returns null.
       */
      public static _Fields findByThriftId(int fieldId)
      {
        switch (fieldId)
        {
        case 0: 
          return SUCCESS;
        case 1: 
          return AE;
        case 2: 
          return BE;
        }
        return null;
      }
      
      public static _Fields findByThriftIdOrThrow(int fieldId)
      {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) {
          throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
      }
      
      public static _Fields findByName(String name)
      {
        return (_Fields)byName.get(name);
      }
      
      private _Fields(short thriftId, String fieldName)
      {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
      }
      
      public short getThriftFieldId()
      {
        return this._thriftId;
      }
      
      public String getFieldName()
      {
        return this._fieldName;
      }
    }
    
    public commitDietRecordList_result() {}
    
    public commitDietRecordList_result(CloudCommitResult success, AuthException ae, BizException be)
    {
      this();
      this.success = success;
      this.ae = ae;
      this.be = be;
    }
    
    /**
     * Each present field is rebuilt through its own copy constructor, so the copy shares no
     * mutable state with the original.
     */
    public commitDietRecordList_result(commitDietRecordList_result other)
    {
      if (other.isSetSuccess()) {
        this.success = new CloudCommitResult(other.success);
      }
      if (other.isSetAe()) {
        this.ae = new AuthException(other.ae);
      }
      if (other.isSetBe()) {
        this.be = new BizException(other.be);
      }
    }
    
    public commitDietRecordList_result deepCopy()
    {
      return new commitDietRecordList_result(this);
    }
    
    public void clear()
    {
      this.success = null;
      this.ae = null;
      this.be = null;
    }
    
    public CloudCommitResult getSuccess()
    {
      return this.success;
    }
    
    public commitDietRecordList_result setSuccess(CloudCommitResult success)
    {
      this.success = success;
      return this;
    }
    
    public void unsetSuccess()
    {
      this.success = null;
    }
    
    public boolean isSetSuccess()
    {
      return this.success != null;
    }
    
    /**
     * Only false has an effect; presence comes from the reference being non-null.
     */
    public void setSuccessIsSet(boolean value)
    {
      if (!value) {
        this.success = null;
      }
    }
    
    public AuthException getAe()
    {
      return this.ae;
    }
    
    public commitDietRecordList_result setAe(AuthException ae)
    {
      this.ae = ae;
      return this;
    }
    
    public void unsetAe()
    {
      this.ae = null;
    }
    
    public boolean isSetAe()
    {
      return this.ae != null;
    }
    
    public void setAeIsSet(boolean value)
    {
      if (!value) {
        this.ae = null;
      }
    }
    
    public BizException getBe()
    {
      return this.be;
    }
    
    public commitDietRecordList_result setBe(BizException be)
    {
      this.be = be;
      return this;
    }
    
    public void unsetBe()
    {
      this.be = null;
    }
    
    public boolean isSetBe()
    {
      return this.be != null;
    }
    
    public void setBeIsSet(boolean value)
    {
      if (!value) {
        this.be = null;
      }
    }
    
    /**
     * Null unsets the field; a value of the wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value)
    {
      switch (field)
      {
      case SUCCESS: 
        if (value == null) {
          unsetSuccess();
        } else {
          setSuccess((CloudCommitResult)value);
        }
        break;
      case AE: 
        if (value == null) {
          unsetAe();
        } else {
          setAe((AuthException)value);
        }
        break;
      case BE: 
        if (value == null) {
          unsetBe();
        } else {
          setBe((BizException)value);
        }
        break;
      }
    }
    
    public Object getFieldValue(_Fields field)
    {
      switch (field)
      {
      case SUCCESS: 
        return getSuccess();
      case AE: 
        return getAe();
      case BE: 
        return getBe();
      }
      throw new IllegalStateException();
    }
    
    public boolean isSet(_Fields field)
    {
      if (field == null) {
        throw new IllegalArgumentException();
      }
      switch (field)
      {
      case SUCCESS: 
        return isSetSuccess();
      case AE: 
        return isSetAe();
      case BE: 
        return isSetBe();
      }
      throw new IllegalStateException();
    }
    
    public boolean equals(Object that)
    {
      if ((that != null) && ((that instanceof commitDietRecordList_result))) {
        return equals((commitDietRecordList_result)that);
      }
      return false;
    }
    
    /**
     * Unequal when a field is present on one side only; otherwise present values are compared with
     * their own equals.
     */
    public boolean equals(commitDietRecordList_result that)
    {
      if (that == null) {
        return false;
      }
      boolean this_present_success = isSetSuccess();
      boolean that_present_success = that.isSetSuccess();
      if ((this_present_success) || (that_present_success))
      {
        if ((!this_present_success) || (!that_present_success)) {
          return false;
        }
        if (!this.success.equals(that.success)) {
          return false;
        }
      }
      boolean this_present_ae = isSetAe();
      boolean that_present_ae = that.isSetAe();
      if ((this_present_ae) || (that_present_ae))
      {
        if ((!this_present_ae) || (!that_present_ae)) {
          return false;
        }
        if (!this.ae.equals(that.ae)) {
          return false;
        }
      }
      boolean this_present_be = isSetBe();
      boolean that_present_be = that.isSetBe();
      if ((this_present_be) || (that_present_be))
      {
        if ((!this_present_be) || (!that_present_be)) {
          return false;
        }
        if (!this.be.equals(that.be)) {
          return false;
        }
      }
      return true;
    }
    
    /**
     * Constant 0 for every instance, consistent with equals.
     */
    public int hashCode()
    {
      return 0;
    }
    
    /**
     * Same ordering rule as the other structs: fields in id order, unset before set, first
     * difference decides.
     */
    public int compareTo(commitDietRecordList_result other)
    {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }
      int lastComparison = 0;
      commitDietRecordList_result typedOther = (commitDietRecordList_result)other;
      
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess())
      {
        lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetAe()).compareTo(Boolean.valueOf(typedOther.isSetAe()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetAe())
      {
        lastComparison = TBaseHelper.compareTo(this.ae, typedOther.ae);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetBe()).compareTo(Boolean.valueOf(typedOther.isSetBe()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetBe())
      {
        lastComparison = TBaseHelper.compareTo(this.be, typedOther.be);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
    
    public _Fields fieldForId(int fieldId)
    {
      return _Fields.findByThriftId(fieldId);
    }
    
    public void read(TProtocol iprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    public void write(TProtocol oprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    /**
     * Prints all fields, for example "commitDietRecordList_result(success:null, ae:null, be:null)"
     * for an empty reply.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder("commitDietRecordList_result(");
      boolean first = true;
      
      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("ae:");
      if (this.ae == null) {
        sb.append("null");
      } else {
        sb.append(this.ae);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("be:");
      if (this.be == null) {
        sb.append("null");
      } else {
        sb.append(this.be);
      }
      sb.append(")");
      return sb.toString();
    }
    
    public void validate()
      throws TException
    {}
    
    private void writeObject(ObjectOutputStream out)
      throws IOException
    {
      try
      {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
    {
      try
      {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    /**
     * Registers both schemes and builds the field metadata, recording CloudCommitResult as the
     * class of field 0.
     */
    static
    {
      schemes.put(StandardScheme.class, new commitDietRecordList_resultStandardSchemeFactory());
      schemes.put(TupleScheme.class, new commitDietRecordList_resultTupleSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, CloudCommitResult.class)));
      
      tmpMap.put(_Fields.AE, new FieldMetaData("ae", (byte)3, new FieldValueMetaData((byte)12)));
      
      tmpMap.put(_Fields.BE, new FieldMetaData("be", (byte)3, new FieldValueMetaData((byte)12)));
      
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(commitDietRecordList_result.class, metaDataMap);
    }
    
    private static class commitDietRecordList_resultStandardSchemeFactory
      implements SchemeFactory
    {
      private commitDietRecordList_resultStandardSchemeFactory() {}
      
      public DietRecordService.commitDietRecordList_result.commitDietRecordList_resultStandardScheme getScheme()
      {
        return new DietRecordService.commitDietRecordList_result.commitDietRecordList_resultStandardScheme();
      }
    }
    
    private static class commitDietRecordList_resultStandardScheme
      extends StandardScheme<DietRecordService.commitDietRecordList_result>
    {
      private commitDietRecordList_resultStandardScheme() {}
      
      /**
       * Loops until the stop marker; struct-typed fields 0 to 2 are decoded, and anything else is
       * skipped so unexpected fields do not break decoding.
       */
      public void read(TProtocol iprot, DietRecordService.commitDietRecordList_result struct)
        throws TException
      {
        iprot.readStructBegin();
        for (;;)
        {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            break;
          }
          switch (schemeField.id)
          {
          case 0: 
            if (schemeField.type == 12)
            {
              struct.success = new CloudCommitResult();
              struct.success.read(iprot);
              struct.setSuccessIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: 
            if (schemeField.type == 12)
            {
              struct.ae = new AuthException();
              struct.ae.read(iprot);
              struct.setAeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            if (schemeField.type == 12)
            {
              struct.be = new BizException();
              struct.be.read(iprot);
              struct.setBeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default: 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        
        struct.validate();
      }
      
      /**
       * Writes only non-null fields, then the stop marker; a reply with success null and no
       * exception decodes on the client as a missing result.
       */
      public void write(TProtocol oprot, DietRecordService.commitDietRecordList_result struct)
        throws TException
      {
        struct.validate();
        
        oprot.writeStructBegin(DietRecordService.commitDietRecordList_result.STRUCT_DESC);
        if (struct.success != null)
        {
          oprot.writeFieldBegin(DietRecordService.commitDietRecordList_result.SUCCESS_FIELD_DESC);
          struct.success.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.ae != null)
        {
          oprot.writeFieldBegin(DietRecordService.commitDietRecordList_result.AE_FIELD_DESC);
          struct.ae.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.be != null)
        {
          oprot.writeFieldBegin(DietRecordService.commitDietRecordList_result.BE_FIELD_DESC);
          struct.be.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
    }
    
    private static class commitDietRecordList_resultTupleSchemeFactory
      implements SchemeFactory
    {
      private commitDietRecordList_resultTupleSchemeFactory() {}
      
      public DietRecordService.commitDietRecordList_result.commitDietRecordList_resultTupleScheme getScheme()
      {
        return new DietRecordService.commitDietRecordList_result.commitDietRecordList_resultTupleScheme();
      }
    }
    
    private static class commitDietRecordList_resultTupleScheme
      extends TupleScheme<DietRecordService.commitDietRecordList_result>
    {
      private commitDietRecordList_resultTupleScheme() {}
      
      /**
       * Three-bit presence bitmap, then the present values in id order; the reader relies on that
       * exact order.
       */
      public void write(TProtocol prot, DietRecordService.commitDietRecordList_result struct)
        throws TException
      {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        if (struct.isSetAe()) {
          optionals.set(1);
        }
        if (struct.isSetBe()) {
          optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetSuccess()) {
          struct.success.write(oprot);
        }
        if (struct.isSetAe()) {
          struct.ae.write(oprot);
        }
        if (struct.isSetBe()) {
          struct.be.write(oprot);
        }
      }
      
      /**
       * Mirrors the tuple write: bitmap first, then only the flagged values in bit order.
       */
      public void read(TProtocol prot, DietRecordService.commitDietRecordList_result struct)
        throws TException
      {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0))
        {
          struct.success = new CloudCommitResult();
          struct.success.read(iprot);
          struct.setSuccessIsSet(true);
        }
        if (incoming.get(1))
        {
          struct.ae = new AuthException();
          struct.ae.read(iprot);
          struct.setAeIsSet(true);
        }
        if (incoming.get(2))
        {
          struct.be = new BizException();
          struct.be.read(iprot);
          struct.setBeIsSet(true);
        }
      }
    }
  }
  
  /**
   * Request struct for commitDietRecordList: field 1 is a CommArgs struct, field 2 a string and
   * field 3 a list (type code 15) of DietRecordObject structs.
   */
  public static class commitDietRecordList_args
    implements TBase<commitDietRecordList_args, commitDietRecordList_args._Fields>, Serializable, Cloneable
  {
    private static final TStruct STRUCT_DESC = new TStruct("commitDietRecordList_args");
    private static final TField COMM_ARGS_FIELD_DESC = new TField("commArgs", (byte)12, (short)1);
    private static final TField LAST_TIME_FIELD_DESC = new TField("lastTime", (byte)11, (short)2);
    private static final TField RECORD_OBJECT_LIST_FIELD_DESC = new TField("recordObjectList", (byte)15, (short)3);
    public CommArgs commArgs;
    public String lastTime;
    /**
     * An unset list (null) and an empty list are encoded differently: null omits the field, while
     * an empty list writes a list header with size 0.
     */
    public List<DietRecordObject> recordObjectList;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    
    public static enum _Fields
      implements TFieldIdEnum
    {
      COMM_ARGS((short)1, "commArgs"), 
      LAST_TIME((short)2, "lastTime"), 
      RECORD_OBJECT_LIST((short)3, "recordObjectList");
      
      private static final Map<String, _Fields> byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;
      
      static
      {
        Iterator fieldIterator = EnumSet.allOf(_Fields.class).iterator();
        while (fieldIterator.hasNext())
        {
          _Fields field = (_Fields)fieldIterator.next();
          byName.put(field.getFieldName(), field);
        }
      }
      
      public static _Fields findByThriftId(int fieldId)
      {
        switch (fieldId)
        {
        case 1: 
          return COMM_ARGS;
        case 2: 
          return LAST_TIME;
        case 3: 
          return RECORD_OBJECT_LIST;
        }
        return null;
      }
      
      public static _Fields findByThriftIdOrThrow(int fieldId)
      {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) {
          throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
      }
      
      public static _Fields findByName(String name)
      {
        return (_Fields)byName.get(name);
      }
      
      private _Fields(short thriftId, String fieldName)
      {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
      }
      
      public short getThriftFieldId()
      {
        return this._thriftId;
      }
      
      public String getFieldName()
      {
        return this._fieldName;
      }
    }
    
    public commitDietRecordList_args() {}
    
    public commitDietRecordList_args(CommArgs commArgs, String lastTime, List<DietRecordObject> recordObjectList)
    {
      this();
      this.commArgs = commArgs;
      this.lastTime = lastTime;
      this.recordObjectList = recordObjectList;
    }
    
    /**
     * The list is rebuilt as a new ArrayList holding copies of each element in the same order, so
     * later changes to either list or its elements do not affect the other.
     */
    public commitDietRecordList_args(commitDietRecordList_args other)
    {
      if (other.isSetCommArgs()) {
        this.commArgs = new CommArgs(other.commArgs);
      }
      if (other.isSetLastTime()) {
        this.lastTime = other.lastTime;
      }
      if (other.isSetRecordObjectList())
      {
        List<DietRecordObject> __this__recordObjectList = new ArrayList();
        for (DietRecordObject other_element : other.recordObjectList) {
          __this__recordObjectList.add(new DietRecordObject(other_element));
        }
        this.recordObjectList = __this__recordObjectList;
      }
    }
    
    public commitDietRecordList_args deepCopy()
    {
      return new commitDietRecordList_args(this);
    }
    
    public void clear()
    {
      this.commArgs = null;
      this.lastTime = null;
      this.recordObjectList = null;
    }
    
    public CommArgs getCommArgs()
    {
      return this.commArgs;
    }
    
    public commitDietRecordList_args setCommArgs(CommArgs commArgs)
    {
      this.commArgs = commArgs;
      return this;
    }
    
    public void unsetCommArgs()
    {
      this.commArgs = null;
    }
    
    public boolean isSetCommArgs()
    {
      return this.commArgs != null;
    }
    
    public void setCommArgsIsSet(boolean value)
    {
      if (!value) {
        this.commArgs = null;
      }
    }
    
    public String getLastTime()
    {
      return this.lastTime;
    }
    
    public commitDietRecordList_args setLastTime(String lastTime)
    {
      this.lastTime = lastTime;
      return this;
    }
    
    public void unsetLastTime()
    {
      this.lastTime = null;
    }
    
    public boolean isSetLastTime()
    {
      return this.lastTime != null;
    }
    
    public void setLastTimeIsSet(boolean value)
    {
      if (!value) {
        this.lastTime = null;
      }
    }
    
    /**
     * Reports 0 both for an unset list and for an empty one; use isSetRecordObjectList to tell
     * them apart.
     */
    public int getRecordObjectListSize()
    {
      return this.recordObjectList == null ? 0 : this.recordObjectList.size();
    }
    
    /**
     * Returns null, not an empty iterator, when the list is unset, so callers must check before
     * looping.
     */
    public Iterator<DietRecordObject> getRecordObjectListIterator()
    {
      return this.recordObjectList == null ? null : this.recordObjectList.iterator();
    }
    
    /**
     * Creates the list on first use, so adding one element to an unset field gives a list of size
     * 1 and marks the field present.
     */
    public void addToRecordObjectList(DietRecordObject elem)
    {
      if (this.recordObjectList == null) {
        this.recordObjectList = new ArrayList();
      }
      this.recordObjectList.add(elem);
    }
    
    public List<DietRecordObject> getRecordObjectList()
    {
      return this.recordObjectList;
    }
    
    /**
     * Keeps the caller's list by reference, so later changes to that list show up in this struct
     * and in any not-yet-encoded request.
     */
    public commitDietRecordList_args setRecordObjectList(List<DietRecordObject> recordObjectList)
    {
      this.recordObjectList = recordObjectList;
      return this;
    }
    
    public void unsetRecordObjectList()
    {
      this.recordObjectList = null;
    }
    
    public boolean isSetRecordObjectList()
    {
      return this.recordObjectList != null;
    }
    
    public void setRecordObjectListIsSet(boolean value)
    {
      if (!value) {
        this.recordObjectList = null;
      }
    }
    
    public void setFieldValue(_Fields field, Object value)
    {
      switch (field)
      {
      case COMM_ARGS: 
        if (value == null) {
          unsetCommArgs();
        } else {
          setCommArgs((CommArgs)value);
        }
        break;
      case LAST_TIME: 
        if (value == null) {
          unsetLastTime();
        } else {
          setLastTime((String)value);
        }
        break;
      case RECORD_OBJECT_LIST: 
        if (value == null) {
          unsetRecordObjectList();
        } else {
          // The raw cast checks only that the value is a List; element types are not checked here,
          // so a wrong element type fails later when the list is encoded.
          setRecordObjectList((List)value);
        }
        break;
      }
    }
    
    public Object getFieldValue(_Fields field)
    {
      switch (field)
      {
      case COMM_ARGS: 
        return getCommArgs();
      case LAST_TIME: 
        return getLastTime();
      case RECORD_OBJECT_LIST: 
        return getRecordObjectList();
      }
      throw new IllegalStateException();
    }
    
    public boolean isSet(_Fields field)
    {
      if (field == null) {
        throw new IllegalArgumentException();
      }
      switch (field)
      {
      case COMM_ARGS: 
        return isSetCommArgs();
      case LAST_TIME: 
        return isSetLastTime();
      case RECORD_OBJECT_LIST: 
        return isSetRecordObjectList();
      }
      throw new IllegalStateException();
    }
    
    public boolean equals(Object that)
    {
      if ((that != null) && ((that instanceof commitDietRecordList_args))) {
        return equals((commitDietRecordList_args)that);
      }
      return false;
    }
    
    public boolean equals(commitDietRecordList_args that)
    {
      if (that == null) {
        return false;
      }
      boolean this_present_commArgs = isSetCommArgs();
      boolean that_present_commArgs = that.isSetCommArgs();
      if ((this_present_commArgs) || (that_present_commArgs))
      {
        if ((!this_present_commArgs) || (!that_present_commArgs)) {
          return false;
        }
        if (!this.commArgs.equals(that.commArgs)) {
          return false;
        }
      }
      boolean this_present_lastTime = isSetLastTime();
      boolean that_present_lastTime = that.isSetLastTime();
      if ((this_present_lastTime) || (that_present_lastTime))
      {
        if ((!this_present_lastTime) || (!that_present_lastTime)) {
          return false;
        }
        if (!this.lastTime.equals(that.lastTime)) {
          return false;
        }
      }
      boolean this_present_recordObjectList = isSetRecordObjectList();
      boolean that_present_recordObjectList = that.isSetRecordObjectList();
      if ((this_present_recordObjectList) || (that_present_recordObjectList))
      {
        if ((!this_present_recordObjectList) || (!that_present_recordObjectList)) {
          return false;
        }
        // List equality is element by element and order-sensitive, so the same records in a
        // different order make the structs unequal.
        if (!this.recordObjectList.equals(that.recordObjectList)) {
          return false;
        }
      }
      return true;
    }
    
    /**
     * Constant 0 for every instance, consistent with equals.
     */
    public int hashCode()
    {
      return 0;
    }
    
    public int compareTo(commitDietRecordList_args other)
    {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }
      int lastComparison = 0;
      commitDietRecordList_args typedOther = (commitDietRecordList_args)other;
      
      lastComparison = Boolean.valueOf(isSetCommArgs()).compareTo(Boolean.valueOf(typedOther.isSetCommArgs()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetCommArgs())
      {
        lastComparison = TBaseHelper.compareTo(this.commArgs, typedOther.commArgs);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetLastTime()).compareTo(Boolean.valueOf(typedOther.isSetLastTime()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetLastTime())
      {
        lastComparison = TBaseHelper.compareTo(this.lastTime, typedOther.lastTime);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetRecordObjectList()).compareTo(Boolean.valueOf(typedOther.isSetRecordObjectList()));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRecordObjectList())
      {
        // TBaseHelper compares lists by size first and then element by element, so a shorter list
        // sorts first whatever its contents.
        lastComparison = TBaseHelper.compareTo(this.recordObjectList, typedOther.recordObjectList);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }
    
    public _Fields fieldForId(int fieldId)
    {
      return _Fields.findByThriftId(fieldId);
    }
    
    public void read(TProtocol iprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    public void write(TProtocol oprot)
      throws TException
    {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    /**
     * The list is printed through its own toString, which lists each element's text.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder("commitDietRecordList_args(");
      boolean first = true;
      
      sb.append("commArgs:");
      if (this.commArgs == null) {
        sb.append("null");
      } else {
        sb.append(this.commArgs);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("lastTime:");
      if (this.lastTime == null) {
        sb.append("null");
      } else {
        sb.append(this.lastTime);
      }
      first = false;
      if (!first) {
        sb.append(", ");
      }
      sb.append("recordObjectList:");
      if (this.recordObjectList == null) {
        sb.append("null");
      } else {
        sb.append(this.recordObjectList);
      }
      sb.append(")");
      return sb.toString();
    }
    
    public void validate()
      throws TException
    {}
    
    /**
     * Java serialization uses the compact Thrift encoding, including the nested list.
     */
    private void writeObject(ObjectOutputStream out)
      throws IOException
    {
      try
      {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
    {
      try
      {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      }
      catch (TException te)
      {
        throw new IOException(te);
      }
    }
    
    static
    {
      schemes.put(StandardScheme.class, new commitDietRecordList_argsStandardSchemeFactory());
      schemes.put(TupleScheme.class, new commitDietRecordList_argsTupleSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
      tmpMap.put(_Fields.COMM_ARGS, new FieldMetaData("commArgs", (byte)3, new StructMetaData((byte)12, CommArgs.class)));
      
      tmpMap.put(_Fields.LAST_TIME, new FieldMetaData("lastTime", (byte)3, new FieldValueMetaData((byte)11)));
      
      // Describes field 3 as a list whose elements are DietRecordObject structs, nesting the
      // element metadata inside the list metadata.
      tmpMap.put(_Fields.RECORD_OBJECT_LIST, new FieldMetaData("recordObjectList", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, DietRecordObject.class))));
      
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(commitDietRecordList_args.class, metaDataMap);
    }
    
    private static class commitDietRecordList_argsStandardSchemeFactory
      implements SchemeFactory
    {
      private commitDietRecordList_argsStandardSchemeFactory() {}
      
      public DietRecordService.commitDietRecordList_args.commitDietRecordList_argsStandardScheme getScheme()
      {
        return new DietRecordService.commitDietRecordList_args.commitDietRecordList_argsStandardScheme();
      }
    }
    
    private static class commitDietRecordList_argsStandardScheme
      extends StandardScheme<DietRecordService.commitDietRecordList_args>
    {
      private commitDietRecordList_argsStandardScheme() {}
      
      /**
       * Reads field headers until the stop marker, decoding field 1 as a struct, field 2 as a
       * string and field 3 as a list, and skipping any wrong type or unknown id.
       */
      public void read(TProtocol iprot, DietRecordService.commitDietRecordList_args struct)
        throws TException
      {
        iprot.readStructBegin();
        for (;;)
        {
          TField schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) {
            break;
          }
          switch (schemeField.id)
          {
          case 1: 
            if (schemeField.type == 12)
            {
              struct.commArgs = new CommArgs();
              struct.commArgs.read(iprot);
              struct.setCommArgsIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            if (schemeField.type == 11)
            {
              struct.lastTime = iprot.readString();
              struct.setLastTimeIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: 
            if (schemeField.type == 15)
            {
              // The list header gives the element count, used to presize the ArrayList and to
              // bound the loop; the element type in the header is not checked, and each element is
              // decoded as a DietRecordObject.
              TList _list8 = iprot.readListBegin();
              struct.recordObjectList = new ArrayList(_list8.size);
              for (int _i9 = 0; _i9 < _list8.size; _i9++)
              {
                DietRecordObject _elem10 = new DietRecordObject();
                _elem10.read(iprot);
                struct.recordObjectList.add(_elem10);
              }
              iprot.readListEnd();
              // Reached after the whole list is read, so a list with size 0 still ends as a
              // present, empty ArrayList rather than null.
              struct.setRecordObjectListIsSet(true);
            }
            else
            {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default: 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        
        struct.validate();
      }
      
      /**
       * Writes only non-null fields; the list is written as a header of element type 12 and its
       * size, then each element, so a null element inside the list would fail at its write call.
       */
      public void write(TProtocol oprot, DietRecordService.commitDietRecordList_args struct)
        throws TException
      {
        struct.validate();
        
        oprot.writeStructBegin(DietRecordService.commitDietRecordList_args.STRUCT_DESC);
        if (struct.commArgs != null)
        {
          oprot.writeFieldBegin(DietRecordService.commitDietRecordList_args.COMM_ARGS_FIELD_DESC);
          struct.commArgs.write(oprot);
          oprot.writeFieldEnd();
        }
        if (struct.lastTime != null)
        {
          oprot.writeFieldBegin(DietRecordService.commitDietRecordList_args.LAST_TIME_FIELD_DESC);
          oprot.writeString(struct.lastTime);
          oprot.writeFieldEnd();
        }
        if (struct.recordObjectList != null)
        {
          oprot.writeFieldBegin(DietRecordService.commitDietRecordList_args.RECORD_OBJECT_LIST_FIELD_DESC);
          oprot.writeListBegin(new TList((byte)12, struct.recordObjectList.size()));
          for (DietRecordObject _iter11 : struct.recordObjectList) {
            _iter11.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }
    }
    
    private static class commitDietRecordList_argsTupleSchemeFactory
      implements SchemeFactory
    {
      private commitDietRecordList_argsTupleSchemeFactory() {}
      
      public DietRecordService.commitDietRecordList_args.commitDietRecordList_argsTupleScheme getScheme()
      {
        return new DietRecordService.commitDietRecordList_args.commitDietRecordList_argsTupleScheme();
      }
    }
    
    private static class commitDietRecordList_argsTupleScheme
      extends TupleScheme<DietRecordService.commitDietRecordList_args>
    {
      private commitDietRecordList_argsTupleScheme() {}
      
      /**
       * The bitmap marks which of the three fields follow; the list is then written without any
       * type header.
       */
      public void write(TProtocol prot, DietRecordService.commitDietRecordList_args struct)
        throws TException
      {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (struct.isSetCommArgs()) {
          optionals.set(0);
        }
        if (struct.isSetLastTime()) {
          optionals.set(1);
        }
        if (struct.isSetRecordObjectList()) {
          optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetCommArgs())
        {
          struct.commArgs.write(oprot);
        }
        if (struct.isSetLastTime())
        {
          oprot.writeString(struct.lastTime);
        }
        if (struct.isSetRecordObjectList())
        {
          // In the tuple form only the element count is written as a 32-bit integer, then each
          // element; for example, two records write the count 2 and then two encoded structs.
          oprot.writeI32(struct.recordObjectList.size());
          for (DietRecordObject _iter12 : struct.recordObjectList) {
            _iter12.write(oprot);
          }
        }
      }
      
      /**
       * Decodes values in the writer's order, assuming the list elements are DietRecordObject
       * structs because no element type is on the wire.
       */
      public void read(TProtocol prot, DietRecordService.commitDietRecordList_args struct)
        throws TException
      {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0))
        {
          struct.commArgs = new CommArgs();
          struct.commArgs.read(iprot);
          struct.setCommArgsIsSet(true);
        }
        if (incoming.get(1))
        {
          struct.lastTime = iprot.readString();
          struct.setLastTimeIsSet(true);
        }
        if (incoming.get(2))
        {
          // The count comes from a bare 32-bit integer and the element type is fixed to struct
          // here, since the tuple form carries no list header.
          TList _list13 = new TList((byte)12, iprot.readI32());
          struct.recordObjectList = new ArrayList(_list13.size);
          for (int _i14 = 0; _i14 < _list13.size; _i14++)
          {
            DietRecordObject _elem15 = new DietRecordObject();
            _elem15.read(iprot);
            struct.recordObjectList.add(_elem15);
          }
          struct.setRecordObjectListIsSet(true);
        }
      }
    }
  }
}
