/*
 * Turns free text typed for a car brand or model field into a direct selection, a stored raw
 * value, or a set of suggestions, and builds the dialogs around that flow. search strips the text
 * with a shared matcher, checks it against the view model's lazily built matchers, then walks
 * every brand group and its models, collecting at most 10 brand-and-model pairs and 3 brand-only
 * pairs and stopping at the first whole-name match. Compiled case-insensitive matchers are cached
 * in the view model's maps, keyed by the quoted text, and all patterns are built in the view
 * model's shared string builder. showSuggestions lists the pairs plus a final keep-the-text
 * option, and showBrandModelDialog opens showInputDialog for free entry.
 */
package app.carinput;

import activities.BaseActivity;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.ArraysKt;
import app.sound.Constants;
import app.model2.Brand;
import app.model2.ModelGroup;
import app.text.selection.EditTextInvoker;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Lazy;
import app.ui.ButtonEnablingWatcher;
import app.ui.CancelDialogListener;
import app.ui.DialogActionListener;
import app.ui.DialogButtonClickListener;
import app.ui.ListenerFactory;
import app.ui.ShowDialogTask;
import app.ui.ShowKeyboardTask2;
import app.ui.SuspendDispatchLambda;
import app.ui.TextBuffers;
import coroutines.CoroutineLauncher;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.util2.AppHelpers;
import app.util2.EnterKeyListener;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.AdPosition;
import app.util2.TypefaceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

/**
 * Holds only static methods; being abstract, it is never instantiated directly.
 */
public abstract class SuggestionHelper {

    /**
     * Runs on the brand step, or on a model step once a brand is set; otherwise it only hides the
     * keyboard, posts the dialog task and schedules an update. The outcome goes to the view model:
     * a direct selection, a header, a stored query, a cleared field, or a coroutine that receives
     * the collected pairs.
     */
    public static final void search(BaseActivity activity, InputViewModel viewModel, EditText editText, CarFieldType step) {
        activity.hideSoftInput(editText);
        // The same task object is posted twice, once at once and once after 500 ms.
        ShowDialogTask dialogTask = new ShowDialogTask(activity, 3);
        MainThread.post2(dialogTask);
        MainThread.postDelayed2(500L, dialogTask);
        String originalText = editText.getText().toString();
        boolean brandSearch = step == CarFieldType.BRAND;
        CarInputState state = viewModel.uiState.getValue();
        String brandName = state.brand;
        // On a model step with an empty brand in the state, no matching is done and control goes
        // straight to scheduleUpdate.
        if (brandSearch || brandName.length() != 0) {
            ObjectRef holder = new ObjectRef();
            // Every match of the first cached pattern is removed; holder.element is the query that
            // all later matching uses.
            Matcher accentRemoverMatcher = AdPosition.getFirstMatcher();
            accentRemoverMatcher.reset(originalText);
            if (accentRemoverMatcher.find()) {
                holder.element = accentRemoverMatcher.replaceAll("");
            } else {
                holder.element = originalText != null ? originalText :
                        originalText.toString();
            }
            // textLength is taken from the stripped query and bounds the titlecase copy and the
            // brand-length test below.
            int textLength = ((String) holder.element).length();
            Matcher brandListMatcher = (Matcher) ((Lazy) viewModel.brandList).getValue();
            // A query under 2 characters, or one where the brand-list matcher finds nothing,
            // clears the fields from this step on instead of searching; for example "a" has length
            // 1 and goes to clearFrom.
            if (textLength < 2 || !brandListMatcher.reset((CharSequence) holder.element).find()) {
                viewModel.clearFrom(step);
            } else {
                StringBuilder textBuffer = viewModel.getInputBuilder();
                char firstTextChar = ((String) holder.element).charAt(0);
                // Only on the brand step, a lowercase first character is titlecased in the current
                // locale and the rest is copied unchanged, so "bmw x5" becomes "Bmw x5".
                if (brandSearch && Character.isLowerCase(firstTextChar)) {
                    textBuffer.setLength(0);
                    textBuffer.append(ErrorReporter.titlecase(firstTextChar, ErrorReporter.currentLocale()));
                    textBuffer
                            .append((CharSequence) holder.element, 1, textLength);
                    holder.element = textBuffer.toString();
                }
                List brands = state.brands;
                int brandCount = brands != null ? brands.size() : 0;
                ArrayList results = new ArrayList();
                String[][] carBrandSynonyms = Constants.CAR_BRAND_ALIASES;
                // Null on the brand step, so hasBrandName is false for every group there and
                // whole-name model hits in the last fallback become suggestions instead of direct
                // selections.
                String brandForModel = brandSearch ? null : brandName;
                LinkedHashMap brandPatterns = viewModel.brandSuggestions;
                // Group 1 of the brand-list match is the word used for brand-only checks; its
                // start position is compared with the country-list match below.
                String matchedBrandName = brandListMatcher.group(1);
                int matchedBrandStart = brandListMatcher.start(1);
                Matcher savedBrandPattern = (Matcher) brandPatterns.get(matchedBrandName);
                if (savedBrandPattern == null) {
                    textBuffer.setLength(0);
                    textBuffer.append("\\b");
                    textBuffer
                            .append(Pattern.quote(matchedBrandName));
                    textBuffer.append("\\b");
                    // Flag 2 is Pattern.CASE_INSENSITIVE; the matcher is bound to an empty string
                    // and reset to a real input before each use.
                    savedBrandPattern = Pattern.compile(textBuffer.toString(), 2).matcher("");
                    brandPatterns.put(matchedBrandName, savedBrandPattern);
                }
                Matcher modelPattern = (Matcher) ((Lazy) viewModel.modelList).getValue();
                Matcher countryPattern = (Matcher) ((Lazy) viewModel.countryList).getValue();
                countryPattern.reset((CharSequence) holder.element);
                Matcher matcherBrandPattern;
                Matcher fuzzyBrandMatcher;
                // Only when the country-list matcher finds a group starting after the brand word:
                // an end-anchored matcher for that group is cached in modelSuggestions, and a
                // model-list hit in the query replaces the brand word as the matcher used against
                // model names. Otherwise the brand word is used and the end-anchored matcher stays
                // null.
                if (countryPattern.find() && countryPattern.start(1) > matchedBrandStart) {
                    String countryName = countryPattern.group(1);
                    LinkedHashMap countryPatterns = viewModel.modelSuggestions;
                    fuzzyBrandMatcher = (Matcher) countryPatterns.get(countryName);
                    if (fuzzyBrandMatcher == null) {
                        textBuffer.setLength(0);
                        textBuffer.append("\\b");
                        textBuffer.append(Pattern.quote(countryName));
                        // '$' anchors this group to the end of the tested model name, unlike the
                        // word-bounded patterns elsewhere.
                        textBuffer.append('$');
                        fuzzyBrandMatcher = Pattern.compile(textBuffer.toString(), 2).matcher("");
                        countryPatterns.put(countryName, fuzzyBrandMatcher);
                    }
                    modelPattern.reset((CharSequence) holder.element);
                    if (modelPattern.find()) {
                        String foundModel = modelPattern.group(0);
                        matcherBrandPattern = (Matcher) brandPatterns.get(foundModel);
                        if (matcherBrandPattern == null) {
                            textBuffer.setLength(0);
                            textBuffer.append("\\b");
                            textBuffer
                                    .append(Pattern.quote(foundModel));
                            textBuffer.append("\\b");
                            matcherBrandPattern = Pattern.compile(textBuffer.toString(), 2).matcher("");
                            brandPatterns.put(foundModel, matcherBrandPattern);
                        }
                    } else {
                        matcherBrandPattern = savedBrandPattern;
                    }
                } else {
                    matcherBrandPattern = savedBrandPattern;
                    fuzzyBrandMatcher = null;
                }
                textBuffer.setLength(0);
                textBuffer.append("\\b");
                textBuffer.append(Pattern.quote((String) holder.element));
                textBuffer.append("\\b");
                // Matches the whole query as a word; it is built fresh on each call because it
                // depends on the full query, and is used only when a brand name is at least as
                // long as the query.
                Matcher exactBrandMatcher = Pattern.compile(textBuffer.toString(), 2).matcher("");
                LinkedHashMap regionPatterns = viewModel.regionSuggestions;
                // brandMatchCount limits brand-only pairs (second element null) to 3; resultCount
                // limits brand-and-model pairs to 10.
                int brandMatchCount = 0;
                int resultCount = 0;
                int i = 0;
                Pair firstGroupEntry;
                // The loop ends either after the last brand with firstGroupEntry null, or early
                // when a whole-name match sets firstGroupEntry and breaks out.
                brandLoop:
                while (true) {
                    if (i >= brandCount) {
                        firstGroupEntry = null;
                        break;
                    }
                    ModelGroup modelItem = (ModelGroup) brands.get(i);
                    String brandNameRaw = modelItem.getName();
                    // Synonym group that contains this brand, if any
                    String[] synonyms = null;
                    for (String[] synonymGroup : carBrandSynonyms) {
                        if (ArraysKt.indexOf(synonymGroup, brandNameRaw) >= 0) {
                            synonyms = synonymGroup;
                            break;
                        }
                    }
                    // True only on a model step, for the group whose name equals the brand already
                    // chosen.
                    boolean hasBrandName = brandNameRaw.equals(brandForModel);
                    int brandLength = brandNameRaw.length();
                    brandCheck:
                    {
                        // A brand shorter than the query may be a prefix of "brand model" text.
                        // For brand "Audi" and query "Audi A4", the pattern
                        // ^[^\p{L}\p{N}]*\QAudi\E\b matches and regionEnd is 4, so the model-list
                        // matcher searches from there. If either find fails, control falls through
                        // to the brand-word check at the end of the block.
                        if (brandLength < textLength) {
                            Matcher regionPattern = (Matcher) regionPatterns.get(brandNameRaw);
                            if (regionPattern != null) {
                                regionPattern.reset((CharSequence) holder.element);
                            } else {
                                textBuffer.setLength(0);
                                textBuffer.append("^[^\\p{L}\\p{N}]*");
                                textBuffer.append(Pattern.quote(brandNameRaw));
                                textBuffer.append("\\b");
                                // A new matcher is bound to holder.element at creation; cached ones
                                // are reset to it above.
                                regionPattern = Pattern.compile(textBuffer.toString(), 2).matcher((CharSequence) holder.element);
                                regionPatterns.put(brandNameRaw, regionPattern);
                            }
                            if (regionPattern.find()) {
                                int regionEnd = regionPattern.end(0);
                                modelPattern.reset((CharSequence) holder.element);
                                // find(regionEnd) looks only after the brand prefix; group 0 is
                                // then the model part of the text.
                                if (modelPattern.find(regionEnd)) {
                                    String modelName = modelPattern.group(0);
                                    int modelLength = modelName.length();
                                    Brand[] models = modelItem.getModels();
                                    int modelCount = models.length;
                                    Matcher countryModelMatcher = null;
                                    Matcher longerModelMatcher = null;
                                    // Each model name is tested against the found model text by
                                    // word: the shorter string is searched inside the longer one.
                                    // A hit spanning the whole tested string selects directly; a
                                    // partial hit becomes a suggestion. For found text "A4 Avant"
                                    // and model "A4", the match covers 0..2 of 8 characters, so it
                                    // is a suggestion.
                                    for (int ci = 0; ci < modelCount; ci++) {
                                        Brand currentModel = models[ci];
                                        String modelNameRaw = currentModel.getName();
                                        int modelNameLength = modelNameRaw.length();
                                        if (modelNameLength <= modelLength) {
                                            Matcher shorterMatcher = (Matcher) brandPatterns.get(modelNameRaw);
                                            if (shorterMatcher != null) {
                                                shorterMatcher.reset(modelName);
                                            } else {
                                                textBuffer.setLength(0);
                                                textBuffer.append("\\b");
                                                textBuffer
                                                        .append(Pattern.quote(modelNameRaw));
                                                textBuffer.append("\\b");
                                                shorterMatcher = Pattern.compile(textBuffer.toString(), 2).matcher(modelName);
                                                brandPatterns.put(modelNameRaw, shorterMatcher);
                                            }
                                            if (shorterMatcher.find()) {
                                                if (shorterMatcher.start(0) != 0 || shorterMatcher.end(0) != modelLength) {
                                                    // containsAnotherMatch is consulted so the same
                                                    // model under another brand of the same alias group
                                                    // is not added twice.
                                                    if (resultCount < 10 && !InputViewModel.containsAnotherMatch(results, synonyms, brandNameRaw, modelNameRaw)) {
                                                        results.add(new Pair(modelItem, currentModel));
                                                        resultCount++;
                                                    }
                                                    continue;
                                                }
                                                firstGroupEntry = new Pair(modelItem, currentModel);
                                                break brandLoop;
                                            }
                                        } else {
                                            // The pattern here depends only on the found text, so
                                            // it is built or fetched once per brand and only reset
                                            // for later models.
                                            if (longerModelMatcher == null) {
                                                longerModelMatcher = (Matcher) brandPatterns.get(modelName);
                                                if (longerModelMatcher != null) {
                                                    longerModelMatcher.reset(modelNameRaw);
                                                } else {
                                                    textBuffer.setLength(0);
                                                    textBuffer.append("\\b");
                                                    textBuffer
                                                            .append(Pattern.quote(modelName));
                                                    textBuffer.append("\\b");
                                                    longerModelMatcher = Pattern.compile(textBuffer.toString(), 2).matcher(modelNameRaw);
                                                    brandPatterns.put(modelName, longerModelMatcher);
                                                }
                                            } else {
                                                longerModelMatcher.reset(modelNameRaw);
                                            }
                                            if (longerModelMatcher.find()) {
                                                if (longerModelMatcher.start(0) != 0 || longerModelMatcher.end(0) != modelNameLength) {
                                                    if (resultCount < 10 && !InputViewModel.containsAnotherMatch(results, synonyms, brandNameRaw, modelNameRaw)) {
                                                        results.add(new Pair(modelItem, currentModel));
                                                        resultCount++;
                                                    }
                                                    continue;
                                                }
                                                firstGroupEntry = new Pair(modelItem, currentModel);
                                                break brandLoop;
                                            }
                                        }
                                        // Reached when neither word test found anything. If the
                                        // found text contains a country-list group not at position
                                        // 0, that word is searched in the model name and a hit
                                        // adds a suggestion; the country matcher is then reused
                                        // for the rest of this brand's models.
                                        if (resultCount < 10) {
                                            if (countryModelMatcher == null) {
                                                countryPattern.reset(modelName);
                                                if (!countryPattern.find() || countryPattern.start(1) == 0)
                                                    continue;
                                                String countryNameMatched = countryPattern.group(1);
                                                countryModelMatcher = (Matcher) brandPatterns.get(countryNameMatched);
                                                if (countryModelMatcher != null) {
                                                    countryModelMatcher.reset(modelNameRaw);
                                                } else {
                                                    textBuffer.setLength(0);
                                                    textBuffer.append("\\b");
                                                    textBuffer
                                                            .append(Pattern.quote(countryNameMatched));
                                                    textBuffer.append("\\b");
                                                    countryModelMatcher = Pattern.compile(textBuffer.toString(), 2).matcher(modelNameRaw);
                                                    brandPatterns.put(countryNameMatched, countryModelMatcher);
                                                }
                                            } else {
                                                countryModelMatcher.reset(modelNameRaw);
                                            }
                                            if (countryModelMatcher.find() && !InputViewModel.containsAnotherMatch(results, synonyms, brandNameRaw, modelNameRaw)) {
                                                results.add(new Pair(modelItem, currentModel));
                                                resultCount++;
                                            }
                                        }
                                    }
                                    // A model part was found after the brand prefix, so the
                                    // brand-word and fallback checks are skipped for this group.
                                    break brandCheck;
                                }
                            }
                        } else {
                            // With a brand at least as long as the query, the query as a whole
                            // word inside the brand name gives a brand-only pair, such as query
                            // "Rover" inside "Land Rover".
                            exactBrandMatcher.reset(brandNameRaw);
                            if (exactBrandMatcher.find()) {
                                if (brandMatchCount < 3) {
                                    results.add(new Pair(modelItem, null));
                                    brandMatchCount++;
                                }
                                break brandCheck;
                            }
                        }
                        // Reached when no earlier case settled this group: the brand word from the
                        // query is searched in the group's name, and a hit adds a brand-only pair
                        // while fewer than 3 exist.
                        savedBrandPattern.reset(brandNameRaw);
                        if (savedBrandPattern.find()) {
                            if (brandMatchCount < 3) {
                                results.add(new Pair(modelItem, null));
                                brandMatchCount++;
                            }
                        } else {
                            // Last fallback: each non-empty model name is tested with the chosen
                            // word matcher, then with the end-anchored matcher if one exists. A
                            // match covering the whole name of the already-chosen brand's model
                            // selects it; any other match is a suggestion.
                            Brand[] models = modelItem.getModels();
                            if (resultCount < 10 && models != null) {
                                int bi = 0;
                                for (int modelCount2 = models.length; bi < modelCount2; ++bi) {
                                    Brand brandModel = models[bi];
                                    String modelText = brandModel.getName();
                                    if (modelText != null && modelText.length() != 0) {
                                        Matcher exactModelMatcher = matcherBrandPattern.reset(modelText);
                                        if (exactModelMatcher.find()) {
                                            if (!hasBrandName || exactModelMatcher.start(0) != 0 || exactModelMatcher.end(0) != modelText.length()) {
                                                if (!InputViewModel.containsAnotherMatch(results, synonyms, brandNameRaw, modelText)) {
                                                    results.add(new Pair(modelItem, brandModel));
                                                    ++resultCount;
                                                    // This break leaves only the model loop; later
                                                    // brands still run, but every later model addition
                                                    // is blocked by the limit of 10.
                                                    if (resultCount >= 10)
                                                        break;
                                                }
                                                continue;
                                            }
                                            firstGroupEntry = new Pair(modelItem, brandModel);
                                        } else {
                                            if (fuzzyBrandMatcher == null) {
                                                continue;
                                            }
                                            Matcher brandModelMatcher = fuzzyBrandMatcher.reset(modelText);
                                            if (!brandModelMatcher.find()) {
                                                continue;
                                            }
                                            if (!hasBrandName || brandModelMatcher.start(0) != 0 || brandModelMatcher.end(0) != modelText.length()) {
                                                if (!InputViewModel.containsAnotherMatch(results, synonyms, brandNameRaw, modelText)) {
                                                    results.add(new Pair(modelItem, brandModel));
                                                    ++resultCount;
                                                    if (resultCount >= 10)
                                                        break;
                                                }
                                                continue;
                                            }
                                            firstGroupEntry = new Pair(modelItem, brandModel);
                                        }
                                        // Reached only after one of the two branches above has set
                                        // firstGroupEntry.
                                        break brandLoop;
                                    }
                                }
                            }
                        }
                    }
                    ++i;
                }
                // An exact match selects directly; otherwise keep the text or offer the suggestions
                if (firstGroupEntry != null) {
                    Pair result = firstGroupEntry;
                    viewModel.selectBrandAndModel((ModelGroup) result.getFirst(), (Brand) result.getSecond());
                } else if (resultCount <= 0 && brandMatchCount <= (brandSearch ? 1 : 0)) {
                    if (brandSearch && brandMatchCount == 1) {
                        viewModel.setHeader((ModelGroup) ((Pair) results.get(0)).getFirst());
                    } else if (step == CarFieldType.BRAND) {
                        // No usable match: the cleaned query is kept as typed, through a different
                        // setter per step.
                        viewModel.setColorQuery((String) holder.element);
                    } else {
                        viewModel.setColorOther((String) holder.element);
                    }
                } else {
                    // One suggestion with a non-empty model name is selected at once; several
                    // results, or a single brand-only pair, go to a coroutine in the view model's
                    // scope together with the step and the holder of the final query.
                    Pair singlePair = results.size() == 1 ? (Pair) results.get(0) : null;
                    Brand singleModel = singlePair != null ? (Brand) singlePair.getSecond() : null;
                    String singleModelName = singleModel != null ? singleModel.getName() : null;
                    if (singleModelName == null || singleModelName.length() == 0) {
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                                new SuspendDispatchLambda(viewModel, results, step, holder, null, 3), 3);
                    } else {
                        viewModel.selectBrandAndModel((ModelGroup) singlePair.getFirst(), singleModel);
                    }
                }
            }
        }

        // Runs on every path, including when the search was skipped or only cleared fields.
        activity.scheduleUpdate();
    }

    /**
     * Builds a dialog with a title, one text field and OK/Cancel, after closing any open dialogs.
     * Each factory receives the field; the text factory's result must be both an EnterKeyListener
     * and a click listener, and the button factory's result both a click and a cancel listener, or
     * the casts throw ClassCastException.
     */
    public static final void showInputDialog(BaseActivity activity, int titleResId, String defaultText, EditTextInvoker textListenerFactory, ListenerFactory buttonListenerFactory) {
        activity.dismissDialogs();
        XAlertDialog.Builder alertBuilder = activity.createDialogBuilder(0);
        XAlertController.AlertParams alertParams = alertBuilder.getParams();
        LayoutInflater layoutInflater = LayoutInflater.from(alertParams.getContext());
        View dialogContent = layoutInflater.inflate(LayoutRes.dialog_title_edittext, null);
        ViewGroup container = (ViewGroup) dialogContent;
        EditText inputField = (EditText) container.findViewById(ViewIds.Value);
        // Clears bit 16384 of the field's IME options and keeps all other bits.
        inputField.setImeOptions(inputField.getImeOptions() & -16385);
        // Limits input to 100 characters; this replaces any filters set on the field by the
        // layout.
        inputField.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(100)});

        TextView titleView = (TextView) container.findViewById(ViewIds.Title);
        titleView.setText(titleResId);

        // A non-empty default is shown with the cursor placed after its last character.
        if (defaultText != null && defaultText.length() != 0) {
            inputField.setText(defaultText);
            inputField.setSelection(inputField.length());
        }

        alertParams.setView(container);
        EnterKeyListener enterKeyListener = (EnterKeyListener) textListenerFactory.invoke(inputField);

        DialogInterface.OnClickListener negativeListener = (DialogInterface.OnClickListener) buttonListenerFactory.invoke(inputField);

        alertBuilder.setPositiveButton(StringRes.OK, (DialogInterface.OnClickListener) enterKeyListener);
        alertBuilder.setNegativeButton(StringRes.Cancel, negativeListener);
        // Cancelling the dialog runs the same listener as the Cancel button, so both exits go
        // through one handler.
        alertParams.setOnCancelListener((DialogInterface.OnCancelListener) negativeListener);
        alertParams.setCancelable(true);
        XAlertDialog dialog = alertBuilder.create();
        // Kept on the activity as its current dialog, the one dismissDialogs is called before
        // replacing.
        activity.currentDialog = dialog;

        dialog.setCanceledOnTouchOutside(false);
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // An empty field starts with OK disabled; the watcher added next changes it as the text
        // changes.
        if (inputField.length() <= 0) {
            okButton.setEnabled(false);
        }

        inputField.addTextChangedListener(new ButtonEnablingWatcher(okButton, 2));
        inputField.requestFocus();
        // The keyboard task runs 333 ms after focus is requested on the field.
        MainThread.postDelayed2(333L, new ShowKeyboardTask2(activity, inputField, 1));
        TypefaceHelper.resetDialogTypeface(dialog);
        // The same listener handles the keyboard's editor action, key events and the OK button.
        inputField.setOnEditorActionListener(enterKeyListener);
        inputField.setOnKeyListener(enterKeyListener);
    }

    /**
     * Lists one label per pair, "Brand Model" or "Brand …" for a brand-only pair, followed by a
     * keep option built from the query. Item clicks go to DialogActionListener with the pairs,
     * step and query; any exception is reported and not rethrown, so no dialog appears on failure.
     */
    public static final void showSuggestions(BaseActivity activity, InputViewModel viewModel, ArrayList suggestions, CarFieldType step, String query) {
        int suggestionCount = suggestions.size();
        try {
            // A shared builder, cleared before each label is built.
            StringBuilder sb = TextBuffers.buffer;
            XAlertDialog.Builder dialogBuilder = activity.createDialogBuilder(0);
            dialogBuilder.setTitle(StringRes.CarBrandModelSuggestionsTitle);

            // One slot more than the pairs: index suggestionCount holds the keep option.
            int totalOptionCount = suggestionCount + 1;
            CharSequence[] optionLabels = new CharSequence[totalOptionCount];

            for (int option = 0; option < totalOptionCount; option++) {
                String label;
                if (option >= suggestionCount) {
                    String queryForKeeperScreen;
                    // On a model step the keep text is the current brand, a space and the query,
                    // so brand "Audi" and query "A44" give "Audi A44".
                    if (step == CarFieldType.BRAND) {
                        queryForKeeperScreen = query;
                    } else {
                        sb.setLength(0);
                        sb.append((viewModel.uiState.getValue()).brand);
                        sb.append(' ');
                        sb.append(query);
                        queryForKeeperScreen = sb.toString();
                    }
                    label = activity.getString(StringRes.CarBrandModelSuggestionKeep, queryForKeeperScreen);
                } else {
                    sb.setLength(0);
                    Pair suggestion = (Pair) suggestions.get(option);
                    sb.append(((ModelGroup) suggestion.getFirst()).getName());
                    Brand model = (Brand) suggestion.getSecond();
                    String modelName = model != null ? model.getName() : null;
                    if (modelName == null) {
                        sb.append(" …");
                    } else {
                        sb.append(' ');
                        sb.append(modelName);
                    }
                    label = sb.toString();
                }
                optionLabels[option] = label;
            }

            dialogBuilder.setAdapter(new ChoiceListAdapter(activity, optionLabels), new DialogActionListener(viewModel, suggestions, step, query, activity, 1));
            dialogBuilder.setNegativeButton(StringRes.Cancel, new DialogButtonClickListener(activity, 8));

            CancelDialogListener cancelListener = new CancelDialogListener(activity, 4);
            XAlertController.AlertParams alertParams = dialogBuilder.getParams();
            alertParams.setOnCancelListener(cancelListener);
            alertParams.setCancelable(true);

            XAlertDialog dialog = dialogBuilder.create();
            activity.currentDialog = dialog;
            // Called after the dialog is stored on the activity.
            activity.onDialogShown();

            dialog.setCanceledOnTouchOutside(false);
            TypefaceHelper.resetDialogTypeface(dialog);
            AppHelpers.setupListView(dialog);
            AppHelpers.fixTitlePadding(dialog);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Opens the free-entry dialog with a title chosen by step and listeners built from the
     * activity, view model and step; any failure is reported and a try-again message is shown.
     */
    public static final void showBrandModelDialog(BaseActivity activity, InputViewModel viewModel, CarFieldType step, String defaultText) {
        try {
            showInputDialog(activity, step == CarFieldType.BRAND ? StringRes.BrandAndModelCln : StringRes.OtherModelCln, defaultText, new EditTextInvoker(activity, viewModel, step, 4), new ListenerFactory(activity, 1));
        } catch (Throwable e) {
            ErrorReporter.report(e);
            activity.showStringResource(StringRes.ErrorTryAgain);
        }
    }
}
