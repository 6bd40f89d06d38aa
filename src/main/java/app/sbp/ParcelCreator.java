/*
 * Parcelable.Creator shared by three types, chosen by kind: 0 reads a Bank, 1 reads a
 * PhoneAndBank, and any other value reads an SbpUiState. newArray allocates arrays of the same
 * type. Each branch reads fields in a fixed sequence, which must match the order the type wrote
 * them in. A shift anywhere misreads every field after it.
 */
package app.sbp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.TextRangeKt;

import app.util2.Callback2;

public final class ParcelCreator implements Parcelable.Creator {

  public final int kind;

  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    switch(this.kind) {
      case 0: {
        String code = source.readString();
        int number = source.readInt();
        String title = source.readString();
        String description = source.readString();
        return new Bank(code, number, title, description);
      }
      case 1: {
        // The nested Callback2 is loaded with PhoneAndBank's class loader.
        Callback2 phoneMask = source.readParcelable(PhoneAndBank.class.getClassLoader());
        String bankName = source.readString();
        String bankTitle = source.readString();
        // Booleans travel as ints, and any nonzero value reads as true.
        boolean active = source.readInt() != 0;
        String itemKey = source.readString();
        // Enums travel as constant names. Enum.valueOf throws IllegalArgumentException for an
        // unknown name and NullPointerException for a null one.
        DataSource2 dataSource = (DataSource2) Enum.valueOf(DataSource2.class, source.readString());
        return new PhoneAndBank(phoneMask, bankName, bankTitle, active, itemKey, dataSource);
      }
      default: {
        boolean checked = source.readInt() != 0;
        String phoneNumber = source.readString();
        long minAmount = source.readLong();
        long maxAmount = source.readLong();
        int konst = source.readInt();
        String title = source.readString();
        long amount = source.readLong();
        ListKind listKind = (ListKind) Enum.valueOf(ListKind.class, source.readString());
        // Both nested Callback2 values in this branch use SbpUiState's class loader.
        Callback2 phoneMask = source.readParcelable(SbpUiState.class.getClassLoader());
        String confirmAction = source.readString();
        DataSource2 dataSource = (DataSource2) Enum.valueOf(DataSource2.class, source.readString());
        String phoneData = source.readString();
        String phoneCode = source.readString();
        DataSource2 phoneSource = (DataSource2) Enum.valueOf(DataSource2.class, source.readString());
        Callback2 bankMask = source.readParcelable(SbpUiState.class.getClassLoader());
        String text = source.readString();
        // A null text string consumes only that string and yields an empty TextFieldState. A
        // present text also consumes two ints, which go through TextRangeKt.a to the
        // TextFieldState constructor. Both text fields follow this pattern, so the reads that
        // follow depend on whether each text was null.
        TextFieldState textFieldState;
        if (text == null) {
          textFieldState = new TextFieldState();
        } else {
          long textRange = TextRangeKt.a(source.readInt(), source.readInt());
          textFieldState = new TextFieldState(text, textRange);
        }
        String text1 = source.readString();
        TextFieldState textFieldState1;
        if (text1 == null) {
          textFieldState1 = new TextFieldState();
        } else {
          long textRange1 = TextRangeKt.a(source.readInt(), source.readInt());
          textFieldState1 = new TextFieldState(text1, textRange1);
        }
        boolean read = source.readInt() != 0;
        boolean read1 = source.readInt() != 0;
        boolean readInt = source.readInt() != 0;
        // The last two arguments are constants and are not read from the Parcel.
        return new SbpUiState(checked, phoneNumber, minAmount, maxAmount, konst, title, amount, listKind, phoneMask, confirmAction, dataSource, phoneData, phoneCode, phoneSource, bankMask, textFieldState, textFieldState1, read, read1, readInt,
            -16771200, 1);
      }
    }
  }

  /**
   * size is chosen by the caller, and the new array's elements start as null.
   */
  @Override
  public final Object[] newArray(int size) {
    switch(this.kind) {
      case 0: {
        return new Bank[size];
      }
      case 1: {
        return new PhoneAndBank[size];
      }
      default: {
        return new SbpUiState[size];

      }
    }
  }

}
