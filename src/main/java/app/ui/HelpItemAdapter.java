package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import activities.BaseActivity;
import app.model2.Questionnaire;
import app.util2.CategoryList;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

/**
 * List adapter for Questionnaire help rows, each with a title and a comment text.
 */
public final class HelpItemAdapter extends CategoryList {
	
	public final LayoutInflater inflater;
	public final SearchBarController callback;
	public final SupportRequestController helpItems;
	public final ClickListenerAdapter clickListener;
	
	public HelpItemAdapter(BaseActivity state, Questionnaire[] items, SearchBarController callback, SupportRequestController count) {
		super(state, items, false);
		
		this.callback = callback;
		this.helpItems = count;
		this.clickListener = new ClickListenerAdapter(this, 1);
		this.inflater = state.getLayoutInflater();
		
	}

	@Override
	public final View getView(int id, View convertView,
			ViewGroup parent, boolean b) {
		Questionnaire item = (Questionnaire)getEntry(id);
		TextView name = null;
		TextView comment = null;
		View view;
		// Views are reused only when they are ViewGroups. The tag caches the TextViewPair2 so
		// findViewById runs once per view.
		if (convertView instanceof ViewGroup)	{
			ViewGroup group = (ViewGroup)convertView;
			
			Object tag = group.getTag();
			TextViewPair2 tagObject = null;
			
			if (tag instanceof TextViewPair2) {
				tagObject = (TextViewPair2)tag;
			}
			// A recycled view without a cached pair gets one built here. This path sets no click
			// listener or typeface.
			if (tagObject == null) 	{
				view = convertView;
				name = (TextView)view.findViewById(ViewIds.Name);
				comment = (TextView)view.findViewById(ViewIds.Comment);
				tagObject = new TextViewPair2(name, comment);
				group.setTag(tagObject);
			} else {
				view = convertView;
				name = tagObject.firstText;
				comment = tagObject.secondText;
			}
		} else {
			LayoutInflater inflater = this.inflater;
			// Only freshly inflated rows get the click listener and regular typefaces. The name is
			// looked up inside the Content child.
			view = inflater.inflate(LayoutRes.help_item , parent, false);
			View child = view.findViewById(ViewIds.Content);
			view.setOnClickListener(clickListener);
			
			name = (TextView)child.findViewById(ViewIds.Name);
			comment = 
				(TextView)view.findViewById(ViewIds.Comment);
			
			view.setTag(new TextViewPair2(name, comment));
			TypefaceHelper.resetRegularTypefaces(new TextView[] {name, comment});
		}
	
		String text;
		boolean hasTitle = false;
		// A null entry clears the title and hides the comment but leaves the row itself visible.
		if (item == null) {
			if (name.length() > 0) {
				name.setText("");		
				name.setTag(null);
			}
			ErrorReporter.setViewVisibility(View.GONE, comment);
			return view;
		}
		
		if ((text = item.getName()) != null && text.length() != 0)  {
			// The comparison is by reference: setText is skipped only when this same String
			// instance is already shown.
			if (name.getTag() != text) {
				name.setText(text);
				name.setTag(text);
			}
			hasTitle = true;
		} else {
			if (name.length() > 0) {
				name.setText("");
				name.setTag(null);
			}
		}
		// With a comment, the row and the comment are always shown. The title is shown only if it
		// is non-empty.
		if ((text = item.comment) != null && text.length() != 0) {
			ErrorReporter.setViewVisibility(View.VISIBLE, view);
			ErrorReporter.setViewVisibility(hasTitle ? View.VISIBLE : View.GONE, name);
			ErrorReporter.setViewVisibility(View.VISIBLE, comment);
			if (comment.getTag() != text) {
				comment.setText(text);
				comment.setTag(text);
			}
		
			return view;
		}
		// Without a comment, the whole row is hidden when the title is empty as well.
		ErrorReporter.setViewVisibility(hasTitle ? View.VISIBLE : View.GONE, name);
		ErrorReporter.setViewVisibility(hasTitle ? View.VISIBLE : View.GONE, view);
		ErrorReporter.setViewVisibility(View.GONE, comment);
		return view;
	}
}
