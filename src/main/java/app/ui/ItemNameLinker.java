/*
 * Post-processes the AuthSession array of a pending request before it is handed on. Each session's
 * documents get a tag built from the document name, prefixed with the session id when the session
 * has one. The array is changed in place and returned as the same object.
 */
package app.ui;

import activities.AccountConfirmActivity;

import app.model2.AuthSession;
import app.model2.DocumentType;

/*
 * Links document items with the id of their session and builds their tags.
 */
public abstract class ItemNameLinker
extends PendingRequest {
    public ItemNameLinker(AccountConfirmActivity activity) {
        super(activity, AuthSession[].class, true);
    }

    @Override
    public final Object passThrough(Object response) {
        StringBuilder tagBuilder = null;
        AuthSession[] sessions = (AuthSession[]) response;
        for (AuthSession session : sessions) {
            DocumentType[] documents = session.getDocuments();
            // Sessions without documents are skipped.
            if (documents == null) continue;
            String parentId = session.id;
            // When a session has no id, its documents get no parent id and are tagged with the
            // bare name. Documents with no name get no tag.
            if (parentId == null || parentId.length() == 0) {
                for (DocumentType document : documents) {
                    String name = document.getName();
                    if (name == null || name.length() <= 0) continue;
                    document.setTag(name);
                }
                continue;
            }
            // When a session has an id, every document gets that id as its parent, including
            // unnamed ones. Only named documents are tagged, e.g. id "s1" and name "front" give
            // "s1_front".
            for (DocumentType document : documents) {
                document.setParentId(parentId);
                String name = document.getName();
                if (name == null || name.length() == 0) continue;
                // One builder is created on first need and reset for each document, across all
                // sessions.
                if (tagBuilder != null) {
                    tagBuilder.setLength(0);
                } else {
                    tagBuilder = new StringBuilder();
                }
                tagBuilder.append(parentId);
                tagBuilder.append('_');
                tagBuilder.append(name);
                document.setTag(tagBuilder.toString());
            }
        }
        return response;
    }
}
