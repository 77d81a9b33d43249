package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionChangedEvent;
import com.extjs.gxt.ui.client.event.SelectionChangedListener;
import com.extjs.gxt.ui.client.event.TreePanelEvent;
import com.extjs.gxt.ui.client.store.TreeStore;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.treepanel.TreePanel;
import com.extjs.gxt.ui.client.widget.treepanel.TreePanel.CheckCascade;
import com.extjs.gxt.ui.client.widget.treepanel.TreePanel.CheckNodes;
import com.google.gwt.user.client.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree of TreeInfo nodes under a root node with id "0" (caption setRootName), shown in a GXT
 * TreePanel (the public field tree, whose store holds the TreeInfo objects themselves).
 *
 * Filling: setLookup(table) builds the nodes from a table whose first five columns are node id,
 * caption, parent id, level name and item code (ORGDEPTID, ORGDEPTNAME, PORGDEPTID, ORGDEPTTYPE,
 * ORGDEPTCODE...); a row whose parent is not in the table hangs under the root. The level
 * (TreeInfo.getLevelID()) is the row's TREELEVEL when the table has that column, otherwise the
 * depth (root 0). With setInitRest(true) the table is asked from a service when the tree is shown
 * (setInitValueUrl, setKeyName: condition table and reply table, setInitPostData: conditions).
 *
 * Nodes are looked up by id (getNode). Pages change a node's TreeInfo children themselves and
 * then call refreshNode(parent), which shows the children again and registers them; AddNode
 * makes and registers a node without attaching it; deleteNode takes a node out of the view and
 * the lookup.
 *
 * Events (TreeInfoEvent): ClickNode, DoubleClickNode (user clicks), AfterNodeChecked,
 * AfterNodeUnChecked (check boxes), AfterLoadTree (after setLookup, with the root).
 */
public class UxTreeView extends LayoutContainer {
	public static final EventType ClickNode = new EventType();
	public static final EventType DoubleClickNode = new EventType();
	public static final EventType AfterNodeChecked = new EventType();
	public static final EventType AfterNodeUnChecked = new EventType();
	public static final EventType AfterLoadTree = new EventType();

	/** Id of the root node. */
	public static final String ROOT_ID = "0";

	/** The inner GXT tree; its store holds the TreeInfo nodes. */
	public TreePanel<ModelData> tree;

	/**
	 * Maps ids to nodes for getNode. The root is always registered under ROOT_ID. Every node shown
	 * in the store is registered under its id, and so is every node made by AddNode.
	 */
	private final TreeStore<ModelData> store = new TreeStore<ModelData>();
	private final Map<String, TreeInfo> nodes = new HashMap<String, TreeInfo>();
	private TreeInfo root;
	private TreeInfo currentNode;
	private String rootName = "";
	private boolean fullExpand;
	private boolean dblClkExpand = true;
	private boolean initRest;
	private String initValueUrl = "";
	private String initPostData = "";
	private String keyName = "";
	private boolean restRequested;
	private boolean expandAllOnRender;
	private final List<TreeInfo> pendingExpand = new ArrayList<TreeInfo>();

	/**
	 * A tree, with check boxes when showCheckBox is true (see also setShowCheckBox).
	 */
	public UxTreeView(boolean showCheckBox) {
		setLayout(new FitLayout());
		// When dblClkExpand is false, the panel's own double-click handling is skipped, so a
		// double click does not toggle the node.
		tree = new TreePanel<ModelData>(store) {
			@Override
			protected void onDoubleClick(TreePanelEvent tpe) {
				if (dblClkExpand)
					super.onDoubleClick(tpe);
			}
		};
		tree.setDisplayProperty("caption");
		tree.setCheckStyle(CheckCascade.CHILDREN);
		tree.setCheckable(showCheckBox);
		tree.setAutoSelect(false);
		tree.getSelectionModel().addSelectionChangedListener(new SelectionChangedListener<ModelData>() {
			@Override
			public void selectionChanged(SelectionChangedEvent<ModelData> se) {
				ModelData selected = se.getSelectedItem();
				// Clearing the selection gives no TreeInfo, so currentNode keeps its last value
				// rather than becoming null.
				if (selected instanceof TreeInfo)
					currentNode = (TreeInfo) selected;
			}
		});
		tree.addListener(Events.OnClick, new Listener<TreePanelEvent<ModelData>>() {
			public void handleEvent(TreePanelEvent<ModelData> be) {
				fireNodeEvent(ClickNode, be.getItem());
			}
		});
		tree.addListener(Events.OnDoubleClick, new Listener<TreePanelEvent<ModelData>>() {
			public void handleEvent(TreePanelEvent<ModelData> be) {
				fireNodeEvent(DoubleClickNode, be.getItem());
			}
		});
		tree.addListener(Events.CheckChange, new Listener<TreePanelEvent<ModelData>>() {
			public void handleEvent(TreePanelEvent<ModelData> be) {
				if (be.getItem() instanceof TreeInfo) {
					// The mark is mirrored in the "checked" property so that addChildren and
					// afterRender can restore it after the view is rebuilt or first drawn.
					be.getItem().set("checked", Boolean.valueOf(be.isChecked()));
					fireNodeEvent(be.isChecked() ? AfterNodeChecked : AfterNodeUnChecked, be.getItem());
				}
			}
		});
		super.add(tree);
		// The tree is never empty: it starts with the root alone, registered and in the store.
		root = newRoot();
		store.add(root, false);
	}

	private void fireNodeEvent(EventType type, ModelData node) {
		// Clicks that hit no TreeInfo (e.g. a null item) fire nothing.
		if (node instanceof TreeInfo)
			fireEvent(type, new TreeInfoEvent((TreeInfo) node));
	}

	private TreeInfo newRoot() {
		TreeInfo node = new TreeInfo();
		node.setItemID(ROOT_ID);
		// The caption comes from the stored rootName, so a name set before a reload survives the
		// new root.
		node.setCaption(rootName);
		node.setParentID("");
		node.setLevelName("");
		node.set("levelid", Integer.valueOf(0));
		nodes.put(ROOT_ID, node);
		return node;
	}

	// ---- filling ----

	/**
	 * Builds the tree from the table (columns: id, caption, parent id, level name, item code).
	 */
	public void setLookup(DataTableClient table) {
		// The lookup is cleared before newRoot, which registers the fresh root in it.
		nodes.clear();
		currentNode = null;
		store.removeAll();
		root = newRoot();
		if (table != null) {
			List<TreeInfo> rowNodes = new ArrayList<TreeInfo>();
			boolean hasLevel = table.getColumn("treelevel") != null;
			for (int i = 0; i < table.getRowCount(); i++) {
				DataRowClient row = table.getRow(i);
				if (row == null || row.isDeleted())
					continue;
				String id = row.getValue(0);
				// Rows with an empty id or id "0" are skipped so they cannot replace the root.
				// With a duplicate id the later row wins in the lookup, but both rows become
				// nodes.
				if (id == null || id.length() == 0 || ROOT_ID.equals(id))
					continue;
				TreeInfo node = new TreeInfo();
				node.setItemID(id);
				node.setCaption(row.getValue(1));
				node.setParentID(row.getValue(2));
				node.setLevelName(row.getValue(3));
				node.set("itemcode", row.getValue(4));
				if (hasLevel)
					node.set("levelid", parseLevel(row.getValue("treelevel")));
				nodes.put(id, node);
				rowNodes.add(node);
			}
			// This second pass runs after all rows are registered, so a parent listed after its
			// child is still found. A self-parent or a cycle goes under the root. Example: A
			// (parent B) is hung under B, then B (parent A) finds A already below it and goes
			// under the root.
			for (TreeInfo node : rowNodes) {
				TreeInfo parent = nodes.get(node.getParentID());
				if (parent == null || parent == node || isBelow(parent, node))
					parent = root;
				parent.add(node);
			}
			// Depth is set only after every node is attached: root 0, its children 1, and so on.
			if (!hasLevel)
				setDepth(root, 0, new IdentityHashMap<TreeInfo, Boolean>());
		}
		// The root must be in the store before addChildren adds children beneath it.
		store.add(root, false);
		addChildren(root, new IdentityHashMap<TreeInfo, Boolean>());
		if (fullExpand)
			expandAll();
		// Fired even for a null table, with only the root present.
		fireEvent(AfterLoadTree, new TreeInfoEvent(root));
	}

	private static Integer parseLevel(String level) {
		try {
			// A null level gives 0, " 3 " gives 3, and text that is not a number gives 0.
			return Integer.valueOf(level == null ? "0" : level.trim());
		} catch (NumberFormatException e) {
			return Integer.valueOf(0);
		}
	}

	/** Whether node is an ancestor of candidate (guards against cycles in the rows). */
	private static boolean isBelow(TreeInfo candidate, TreeInfo node) {
		for (Object p = candidate.getParent(); p instanceof TreeInfo; p = ((TreeInfo) p).getParent()) {
			if (p == node)
				return true;
		}
		return false;
	}

	private static void setDepth(TreeInfo node, int depth, IdentityHashMap<TreeInfo, Boolean> seen) {
		// A node already visited is skipped, which stops the walk on a cycle.
		if (seen.put(node, Boolean.TRUE) != null)
			return;
		node.set("levelid", Integer.valueOf(depth));
		for (ModelData child : node.getChildren()) {
			if (child instanceof TreeInfo)
				setDepth((TreeInfo) child, depth + 1, seen);
		}
	}

	/**
	 * Puts the node's TreeInfo children into the view below it (recursively), registers them and
	 * restores their check marks.
	 */
	private void addChildren(TreeInfo parent, IdentityHashMap<TreeInfo, Boolean> seen) {
		// Marking the parent as seen stops recursion when a node appears among its own
		// descendants. The loop runs over a copy of the children list.
		seen.put(parent, Boolean.TRUE);
		for (ModelData child : new ArrayList<ModelData>(parent.getChildren())) {
			if (!(child instanceof TreeInfo) || seen.containsKey(child))
				continue;
			TreeInfo node = (TreeInfo) child;
			if (node.getItemID() != null)
				nodes.put(node.getItemID(), node);
			// A level already set is kept. Nodes without one get the parent's level plus 1.
			if (node.get("levelid") == null)
				node.set("levelid", Integer.valueOf(parent.getLevelID() + 1));
			store.add(parent, node, false);
			addChildren(node, seen);
			// The mark is reapplied only on a drawn tree. Before rendering, afterRender does it
			// from the property.
			if (tree.isRendered() && Boolean.TRUE.equals(node.get("checked")))
				tree.setChecked(node, true);
		}
	}

	/**
	 * Shows the node again: its caption and its current children (after the page changed them).
	 */
	public void refreshNode(TreeInfo node) {
		if (node == null)
			return;
		// A node not in the view is ignored, except the root, which is put back.
		if (!inStore(node)) {
			if (node != root)
				return;
			store.add(root, false);
		} else {
			store.update(node);
		}
		// The expansion state is read before the children are replaced so it can be restored
		// afterwards.
		boolean expanded = tree.isExpanded(node);
		store.removeAll(node);
		addChildren(node, new IdentityHashMap<TreeInfo, Boolean>());
		// With fullExpand, a tree not yet drawn is expanded in afterRender instead.
		if (fullExpand && !tree.isRendered())
			expandAllOnRender = true;
		else if (fullExpand)
			tree.setExpanded(node, true, true);
		else if (expanded)
			tree.setExpanded(node, true);
	}

	@Override
	protected void onRender(Element parent, int index) {
		super.onRender(parent, index);
		// The request is made at most once, and only when both the service url and the key name
		// are set.
		if (initRest && !restRequested && initValueUrl.length() > 0 && keyName.length() > 0) {
			restRequested = true;
			ComboOptions.loadTable(initValueUrl, initPostData, keyName, new DataCallback<DataTableClient>() {
				public void onCallback(DataTableClient table, boolean success, String message) {
					// Only a null reply table leaves the tree unchanged.
					if (table != null)
						setLookup(table);
				}
			});
		}
	}

	@Override
	protected void afterRender() {
		super.afterRender();
		// check marks and expansions asked for before the tree was drawn
		List<TreeInfo> checked = new ArrayList<TreeInfo>();
		collectMarked(checked, store.getRootItems());
		for (TreeInfo node : checked)
			tree.setChecked(node, true);
		if (expandAllOnRender) {
			expandAllOnRender = false;
			tree.expandAll();
		}
		// Queued expansions run after a full expand, once the nodes are drawn.
		for (TreeInfo node : pendingExpand)
			tree.setExpanded(node, true);
		pendingExpand.clear();
	}

	private void collectMarked(List<TreeInfo> marked, List<ModelData> level) {
		for (ModelData node : level) {
			if (node instanceof TreeInfo && Boolean.TRUE.equals(node.get("checked")))
				marked.add((TreeInfo) node);
			collectMarked(marked, store.getChildren(node));
		}
	}

	private void expandAll() {
		if (tree.isRendered())
			tree.expandAll();
		else
			expandAllOnRender = true;
	}

	/**
	 * Clears the tree: only the root (with no children) is left.
	 */
	@Override
	public boolean removeAll() {
		// The inner tree panel is kept. Only the nodes are reset, and no AfterLoadTree is fired.
		nodes.clear();
		currentNode = null;
		store.removeAll();
		root = newRoot();
		store.add(root, false);
		return true;
	}

	// ---- nodes ----

	/**
	 * The node with that id ("0" = root), or null.
	 */
	public TreeInfo getNode(String itemID) {
		return itemID == null ? null : nodes.get(itemID);
	}

	/**
	 * Makes a node (level one below its parent) and registers it under its id; the caller adds it
	 * to its parent's children and calls refreshNode(parent). leaf is kept as the node's "leaf"
	 * property (a node shows as a leaf as long as it has no children).
	 */
	public TreeInfo AddNode(String parentID, String itemID, String caption, boolean leaf) {
		TreeInfo node = new TreeInfo();
		node.setItemID(itemID);
		node.setCaption(caption);
		node.setParentID(parentID);
		node.set("leaf", Boolean.valueOf(leaf));
		TreeInfo parent = getNode(parentID);
		// An unknown or null parent id gives level 1. Reusing an id replaces the older node in the
		// lookup.
		node.set("levelid", Integer.valueOf(parent == null ? 1 : parent.getLevelID() + 1));
		if (itemID != null)
			nodes.put(itemID, node);
		return node;
	}

	/**
	 * Takes the node (and its children) out of the view and the lookup; the caller removes it
	 * from its parent's children.
	 */
	public void deleteNode(String itemID) {
		TreeInfo node = getNode(itemID);
		// The root cannot be deleted.
		if (node == null || node == root)
			return;
		unregister(node, new IdentityHashMap<TreeInfo, Boolean>());
		if (inStore(node))
			store.remove(node);
		if (currentNode == node)
			currentNode = null;
	}

	private void unregister(TreeInfo node, IdentityHashMap<TreeInfo, Boolean> seen) {
		if (seen.put(node, Boolean.TRUE) != null)
			return;
		// An id is removed only while it still maps to this node, so a newer node with the same id
		// stays registered.
		if (node.getItemID() != null && nodes.get(node.getItemID()) == node)
			nodes.remove(node.getItemID());
		for (ModelData child : node.getChildren()) {
			if (child instanceof TreeInfo)
				unregister((TreeInfo) child, seen);
		}
	}

	/**
	 * Moves the node one place up among its siblings.
	 */
	public void UpNode(TreeInfo node) {
		moveNode(node, -1);
	}

	/**
	 * Moves the node one place down among its siblings.
	 */
	public void DownNode(TreeInfo node) {
		moveNode(node, 1);
	}

	private void moveNode(TreeInfo node, int step) {
		if (node == null)
			return;
		// The parent is taken from the actual tree link, falling back to the parent id.
		TreeInfo parent = node.getParent() instanceof TreeInfo ? (TreeInfo) node.getParent() : getNode(node.getParentID());
		if (parent == null)
			return;
		List<ModelData> children = parent.getChildren();
		int index = children.indexOf(node);
		int target = index + step;
		// Nothing happens for a node missing from its parent, the first node moving up, or the
		// last moving down. Example: for [A,B,C], DownNode(B) gives [A,C,B].
		if (index < 0 || target < 0 || target >= children.size())
			return;
		children.set(index, children.get(target));
		children.set(target, node);
		refreshNode(parent);
	}

	/**
	 * The current (selected) node, or null.
	 */
	public TreeInfo getCurrentNode() {
		return currentNode;
	}

	/**
	 * Makes the node current; with select it is also selected in the tree. No ClickNode is fired.
	 */
	public void setCurrentNode(TreeInfo node, boolean select) {
		currentNode = node;
		// Only nodes shown in the view are selected.
		if (select && node != null && inStore(node))
			tree.getSelectionModel().select(node, false);
	}

	public void setExpanded(TreeInfo node, boolean expand) {
		if (node == null)
			return;
		// Before rendering, expansions are queued for afterRender, and a collapse cancels a queued
		// expansion.
		if (tree.isRendered())
			tree.setExpanded(node, expand);
		else if (expand)
			pendingExpand.add(node);
		else
			pendingExpand.remove(node);
	}

	// ---- check boxes ----

	public boolean getNodeChecked(String itemID) {
		TreeInfo node = getNode(itemID);
		return node != null && isChecked(node);
	}

	/**
	 * Checks or unchecks the node and its children.
	 */
	public void setNodeChecked(String itemID, boolean checked) {
		TreeInfo node = getNode(itemID);
		if (node == null)
			return;
		// A drawn tree cascades the mark to the children (CheckCascade.CHILDREN). Before drawing,
		// mark sets the property down the shown subtree.
		if (tree.isRendered()) {
			tree.setChecked(node, checked);
		} else {
			mark(node, checked, new IdentityHashMap<TreeInfo, Boolean>());
		}
	}

	private void mark(TreeInfo node, boolean checked, IdentityHashMap<TreeInfo, Boolean> seen) {
		if (seen.put(node, Boolean.TRUE) != null)
			return;
		node.set("checked", Boolean.valueOf(checked));
		// This walks the shown children in the store, not the TreeInfo children.
		for (ModelData child : store.getChildren(node)) {
			if (child instanceof TreeInfo)
				mark((TreeInfo) child, checked, seen);
		}
	}

	private boolean isChecked(ModelData node) {
		// Without check boxes, no node counts as checked, whatever its property says.
		if (!tree.isCheckable())
			return false;
		return tree.isRendered() ? tree.isChecked(node) : Boolean.TRUE.equals(node.get("checked"));
	}

	/**
	 * The checked nodes, in tree order.
	 */
	public List<TreeInfo> getAllCheckedNode() {
		List<TreeInfo> checked = new ArrayList<TreeInfo>();
		// Depth-first, each parent before its children.
		collectChecked(checked, store.getRootItems());
		return checked;
	}

	private void collectChecked(List<TreeInfo> checked, List<ModelData> level) {
		for (ModelData node : level) {
			if (node instanceof TreeInfo && isChecked(node))
				checked.add((TreeInfo) node);
			collectChecked(checked, store.getChildren(node));
		}
	}

	private boolean inStore(TreeInfo node) {
		return store.findModel(node) != null;
	}

	/**
	 * The checked nodes without children, in tree order.
	 */
	public ArrayList<TreeInfo> getAllCheckedEndNode() {
		ArrayList<TreeInfo> checked = new ArrayList<TreeInfo>();
		for (TreeInfo node : getAllCheckedNode()) {
			// "Without children" means without children shown in the view.
			if (store.getChildCount(node) == 0)
				checked.add(node);
		}
		return checked;
	}

	/**
	 * Ids of getAllCheckedEndNode().
	 */
	public ArrayList<String> getAllCheckedEndNodeID() {
		ArrayList<String> ids = new ArrayList<String>();
		for (TreeInfo node : getAllCheckedEndNode())
			ids.add(node.getItemID());
		return ids;
	}

	// ---- settings ----

	public void setShowCheckBox(boolean showCheckBox) {
		tree.setCheckable(showCheckBox);
	}

	/**
	 * Check boxes only on nodes without children.
	 */
	public void setOnlyLeafShowCheckBox(boolean onlyLeaf) {
		tree.setCheckNodes(onlyLeaf ? CheckNodes.LEAF : CheckNodes.BOTH);
	}

	/**
	 * Caption of the root node.
	 */
	public void setRootName(String rootName) {
		this.rootName = rootName == null ? "" : rootName;
		root.setCaption(this.rootName);
		store.update(root);
	}

	/**
	 * Expand every node after a load (and now, when set to true).
	 */
	public void setFullExpand(boolean fullExpand) {
		this.fullExpand = fullExpand;
		// Expands at once only when the root has children. Otherwise the next load does it.
		if (fullExpand && store.getChildCount(root) > 0)
			expandAll();
	}

	/**
	 * Whether a double click expands or collapses the node (default true).
	 */
	public void setDblClkExpand(boolean dblClkExpand) {
		this.dblClkExpand = dblClkExpand;
	}

	/**
	 * Load the tree from the service when it is shown.
	 */
	public void setInitRest(boolean initRest) {
		this.initRest = initRest;
	}

	public void setInitValueUrl(String url) {
		this.initValueUrl = url == null ? "" : url;
	}

	/**
	 * Conditions of the service request, e.g. "status = 0".
	 */
	public void setInitPostData(String postData) {
		this.initPostData = postData == null ? "" : postData;
	}

	/**
	 * Name of the condition table and the reply table of the service.
	 */
	public void setKeyName(String keyName) {
		this.keyName = keyName == null ? "" : keyName;
	}
}
