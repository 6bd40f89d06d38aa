/*
 * Holds the suspended state of CacheWriter.search as a Kotlin coroutine continuation. The public
 * fields keep the values search needs after a suspension, label keeps the resume point, and result
 * receives the value the awaited step delivered. When that step finishes, invokeSuspend stores the
 * value and re-enters search with this object, so search restores its state from these fields
 * rather than from its arguments.
 */
package addressmatch;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.search.AddressRepository;
import app.search.HyphenationTable;
import app.search.Place;
import app.search.SimpleLocalizedName;
import app.text2.LocaleHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.text.Regex;

public final class SearchContinuation extends ContinuationImpl {
   public List savedList0;
   public List savedList1;
   public Regex savedRegex0;
   public Regex savedRegex1;
   public String savedString0;
   public String savedString1;
   public IntRef savedRequest0;
   public String savedString2;
   public String savedString3;
   public String savedString4;
   public String savedString5;
   public int savedInt0;
   public Place savedPlace;
   public int savedInt1;
   public int savedInt2;
   public int savedInt3;
   public int savedInt4;
   public int savedInt5;
   public int savedInt6;
   public int savedInt7;
   public int savedInt8;
   public int savedInt9;
   public int savedInt10;
   public int savedInt11;
   public int savedInt12;
   public String savedString6;
   public int savedInt13;
   public int savedInt14;
   public int savedInt15;
   public int savedInt16;
   public int savedInt17;
   public AddressRepository savedRepository;
   public int savedInt18;
   public StringBuilder savedBuilder;
   public int savedInt19;
   public SimpleLocalizedName savedName;
   public int savedInt20;
   public String savedString7;
   public int savedInt21;
   public String savedString8;
   public int savedInt22;
   public String savedString9;
   public int savedInt23;
   public List savedList2;
   public int savedInt24;
   public char[][] savedCharTable;
   public int savedInt25;
   public List savedList3;
   public int savedInt26;
   public List savedList4;
   public long savedLong;
   public List savedList5;
   public Object result;
   public List savedList6;
   public List savedList7;
   public int label;
   public List savedList8;
   public List savedList9;
   public List savedList10;
   public HyphenationTable savedTable;
   public LocaleHolder savedLocale0;
   public LocaleHolder savedLocale1;
   public String[] savedStrings0;
   public String[] savedStrings1;
   public ObjectRef savedResponse;
   public Serializable savedSerializable;
   public Regex savedRegex2;
   public Regex savedRegex3;
   public IntRef savedRequest1;
   /**
    * Receiver handed back to search on every resume; it is fixed at construction.
    */
   public final CacheWriter worker;

   public SearchContinuation(CacheWriter worker, ContinuationImpl continuation) {
      // The caller's continuation is passed up so the outcome of search reaches whoever awaited
      // it.
      super(continuation);
      this.worker = worker;
   }

   @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit while the low bits, the resume point, stay intact; by the coroutine
      // convention search reads this bit to tell a resume from a fresh call.
      this.label |= Integer.MIN_VALUE;
      // Every other argument is null or zero, so on this path the inputs have to come from the
      // fields saved on this object.
      return CacheWriter.search(this.worker, null, null, null, 0, null, null, null, null, null, 0, 0, null, null, null, null, null, null, null, null, 0, null, null, null, this);
   }
}
