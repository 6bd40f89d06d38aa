/*
 * Reformats an EditText as the user types, in one of three modes fixed by the constructor. Mode 0
 * rewrites text through MainMenuItem.groupCardDigits and gates a button. Mode 1 checks a room name
 * against a pattern and against ChatRoomController's last room name. Mode 2 formats through
 * LocaleNumberFormatter and reports emptiness to a callback. The three Object fields hold
 * different types per mode, so each branch of afterTextChanged casts them to what its constructor
 * stored. Before any branch writes text back, suppressed is set false so the nested
 * afterTextChanged that the write triggers does nothing, then it is set true again.
 */
package app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;

import app.util2.ErrorReporter;
import app.util2.LocaleNumberFormatter;
import app.util2.MainMenuItem;
import app.util2.TextWatcherAdapter;

import kotlin.jvm.functions.Function1;

import unnamed.PatternHolder;

public final class InputTextWatcher extends TextWatcherAdapter {
  /**
   * Selects the branch of afterTextChanged: 0, 1, or any other value for the number formatter; the
   * constructors only ever set 0, 1 or 2.
   */
  public int state;
  /**
   * Mode 2 writes formatted text here and may be null; mode 1 clears or trims it; mode 0 only
   * checks that it is visible and non-empty.
   */
  public final EditText input;
  /**
   * Handling runs only while this is true.
   */
  public boolean suppressed;
  /**
   * EditText that is rewritten in mode 0, error View in mode 1, Function1 callback in mode 2.
   */
  public final Object callbackOrView;
  /**
   * TextView in mode 0, button that is enabled or disabled in mode 1, reused StringBuilder in mode
   * 2.
   */
  public final Object auxView;
  /**
   * Button in mode 0, ChatRoomController in mode 1, LocaleNumberFormatter in mode 2.
   */
  public final Object auxHolder;


  @Override public void afterTextChanged(Editable str) {
    switch (this.state) {
      case 0: {
        TextView textView = (TextView) this.auxView;
        int length = str.length();
        if (!this.suppressed) {

        } else {
          // Text is written back only when the grouped form differs, so a second pass over already
          // grouped text changes nothing.
          CharSequence groupCardDigits = MainMenuItem.groupCardDigits(str);
          boolean equals = TextUtils.equals(groupCardDigits, str);
          if (!equals) {
            this.suppressed = false;
            EditText callbackv = (EditText) this.callbackOrView;
            callbackv.setTextKeepState(groupCardDigits.toString());
            // Length is read again after the rewrite because grouping can change it, and the
            // cursor is moved to the end.
            length = callbackv.length();
            if (length > 0 && (callbackv.getSelectionStart() != length || callbackv.getSelectionEnd() != length)) {
              callbackv.setSelection(length);
            }
            this.suppressed = true;
          }
          if (length > 0) {
            Button button = (Button) this.auxHolder;
            boolean enable = false;
            // The button is enabled only at 19 or more characters and, when input is shown, only
            // if input is non-empty; a null or hidden input does not block it, while 18 characters
            // always disable it.
            if (length >= 19) {
              EditText input = this.input;
              if (input != null && input.getVisibility() == View.VISIBLE) {
                enable = input.length() > 0;
              } else {
                enable = true;
              }
            }
            button.setEnabled(enable);
            if (textView != null) {
              ErrorReporter.setVisibility(0, textView);
            }
          } else if (textView != null) {
            // textView gets 0 while there is text and 4 when the text is empty.
            ErrorReporter.setVisibility(4, textView);
          }
        }
        break;
      }
      case 1: {
        View removeButton = (View) this.auxView;
        View errorView = (View) this.callbackOrView;
        ChatRoomController controller = (ChatRoomController) this.auxHolder;
        if (!this.suppressed) {
          break;
        } else {
          boolean enableCreate = true;
          int length = str.length();
          if (length > 0) {
            int i = str.length();
            Matcher matcher = PatternHolder.getMatcher();
            matcher.reset(str);
            // A full match of the pattern clears the field, shows the error view, disables the
            // button and forgets the last room name.
            if (matcher.matches()) {
              this.suppressed = false;
              this.input.setText("");
              this.suppressed = true;
              if (errorView != null) {
                ErrorReporter.setVisibility(0, errorView);
              }
              removeButton.setEnabled(false);
              controller.lastRoomName = null;
            } else {
              if (errorView != null) {
                ErrorReporter.setVisibility(8, errorView);
              }
              // With a remembered room name, the input stays valid only if it starts with that
              // name and the next character is not a letter or digit; when more text follows, the
              // pattern must also match from just after that character to the end.
              String lastRoom = controller.lastRoomName;
              if (lastRoom != null) {
                boolean prefixValid = true;
                int mlen = lastRoom.length();
                if (i >= mlen) {
                  int j = 0;
                  for (; j < mlen; j++) {
                    char roomCh = lastRoom.charAt(j);
                    char inputCh = str.charAt(j);
                    if (roomCh != inputCh) {
                      prefixValid = false;
                      break;
                    }
                  }
                } else {
                  prefixValid = false;
                }
                if (prefixValid && i > mlen) {
                  char ch = str.charAt(mlen);
                  if (!Character.isLetterOrDigit(ch)) {
                    int lastIndex = i - 1;
                    if (mlen + 1 <= lastIndex) {
                      Matcher matcherRef = PatternHolder.getMatcher();
                      matcherRef.reset(str);
                      int end = mlen + 1;

                      // find from mlen + 1 cannot start earlier than that index, so spanStart >
                      // end means the match does not begin right after the separator.
                      if (!matcherRef.find(end)) {
                        prefixValid = false;
                      } else {
                        int spanStart = matcherRef.start(0);
                        if (spanStart > end) {
                          prefixValid = false;
                        } else {
                          int spanEnd = matcherRef.end(0);
                          if (spanEnd < i) {
                            prefixValid = false;
                          } else {
                            // Trace with lastRoomName "abc" and input "abc-xyz": mlen is 3, '-' is
                            // not alphanumeric, and if the pattern matches indexes 4 to 7 the text
                            // is cut to its first 5 characters, "abc-x", and the button stays
                            // disabled.
                            int sliceEnd = mlen + 2;
                            if (i > sliceEnd) {
                              // оставить имя комнаты, разделитель и один следующий символ
                              this.suppressed = false;
                              StringBuilder builder = ChatRoomController.sharedBuilder;
                              builder.setLength(0);
                              builder.append(str, 0, sliceEnd);
                              String sliced = builder.toString();
                              this.input.setTextKeepState(sliced);
                              EditText input = this.input;
                              input.setSelection(input.length());
                              this.suppressed = true;
                            }
                          }
                        }
                      }
                    }
                  } else {
                    prefixValid = false;
                  }
                }
                // Any failed check clears lastRoomName and enables the button; a valid prefix,
                // including input equal to the name or ending right after the separator, keeps it
                // disabled.
                if (!prefixValid) {
                  enableCreate = true;
                  controller.lastRoomName = null;
                } else {
                  enableCreate = false;
                }
              }
              removeButton.setEnabled(enableCreate);
            }
          } else {
            // Empty input shows the error view, disables the button and forgets lastRoomName.
            if (errorView != null) {
              ErrorReporter.setVisibility(0, errorView);
            }
            removeButton.setEnabled(false);
            controller.lastRoomName = null;
          }
          // Every change handled in this mode, empty or not, is reported to the activity as user
          // interaction.
          controller.getActivity().onUserInteraction();
        }
        break;
      }
      default: {
        // LocaleNumberFormatter-паттерн (форматирование числовой строки)
        Function1 callback = (Function1) this.callbackOrView;
        if (!this.suppressed) {
        } else {
          // Empty text skips formatting and sends true.
          if (str.length() == 0) {
            if (callback != null) {
              Boolean emptyFlag = Boolean.TRUE;
              callback.invoke(emptyFlag);
            }
          } else {
            this.suppressed = false;
            EditText editText = this.input;
            if (editText != null) {
              Object formatterObj = this.auxHolder;
              StringBuilder buffer = (StringBuilder) this.auxView;
              LocaleNumberFormatter formatter = (LocaleNumberFormatter) formatterObj;
              buffer.setLength(0);
              // When formatDigits returns false the field is cleared; the callback gets whether
              // the written text is empty, and the cursor goes to the end only for non-empty text.
              boolean formatted = formatter.formatDigits(str, buffer);
              String result = formatted ? buffer.toString() : "";
              boolean isEmptyResult = result.length() == 0;
              editText.setText(result);
              if (!isEmptyResult) {
                editText.setSelection(editText.getText().length());
              }
              if (callback != null) {
                callback.invoke(isEmptyResult);
              }
            }
            this.suppressed = true;
          }
        }
        break;
      }
    }
  }

  /**
   * Mode 2 builds its formatter from mergeOnChange, stripLines and maxValue, and sends true at
   * once when input is given and already empty, which is what afterTextChanged sends for empty
   * text.
   */
  public InputTextWatcher(final boolean mergeOnChange, final long maxValue, final EditText input, final boolean stripLines, final Function1<? super Boolean, kotlin.Unit> callback) {
    // mode 2: LocaleNumberFormatter (Function1 callback)
    super();
    this.state = 2;
    this.input = input;
    this.callbackOrView = callback;
    this.auxView = new StringBuilder();
    this.suppressed = true;
    this.auxHolder = new LocaleNumberFormatter(mergeOnChange, stripLines, maxValue);
    if (input != null && input.length() <= 0) {
      callback.invoke(Boolean.TRUE);
    }
  }

  /**
   * Shorthand for mode 2 with mergeOnChange false; stripLines comes from bit 8 of flags, so flags
   * 8 or 9 set it and flags 1 does not.
   */
  public InputTextWatcher(long maxValue, EditText input, Function1 callback, int flags) {
    this(false, maxValue, input, (flags & 8) != 0, callback);
  }

  /**
   * Mode 0: actv is the field that gets rewritten, and input is the extra field that must be
   * non-empty while visible.
   */
  public InputTextWatcher(EditText input, EditText actv, TextView displayName, Button continueButton) {
    // mode 0: группировка цифр номера карты
    super();
    this.state = 0;
    this.input = input;
    this.callbackOrView = actv;
    this.auxView = displayName;
    this.auxHolder = continueButton;
    this.suppressed = true;
  }

  /**
   * Mode 1: the controller supplies lastRoomName, the shared StringBuilder and the activity that
   * is told of interaction.
   */
  public InputTextWatcher(ChatRoomController controller, EditText input, View errorView, View removeButton) {
    // mode 1: ChatRoomController
    super();
    this.state = 1;
    this.auxHolder = controller;
    this.input = input;
    this.callbackOrView = errorView;
    this.auxView = removeButton;
    this.suppressed = true;
  }
}
