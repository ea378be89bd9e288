/*
 * Holds the design-time definition of a control that shows and picks an associated item: the link
 * field, display field, command captions, sort settings, search panel and result names, four link
 * colours each paired with a rule, and a container of constraints. Deserialize and Serialize read
 * and write these under matching property names, and Deserialize then fills empty captions with
 * built-in texts. Setters call ConfirmEditMode before changing state and then mark the definition
 * dirty, and set_EditMode pushes the edit flag down to the colour rules and the constraints.
 * CorrectNamedReference rewrites the link field and search names when a business object or field
 * is renamed, and then passes the correction to every constraint and colour rule.
 */
package Siteview.Presentation;

import Siteview.BusinessLogic.BllDefinitionObject;
import Siteview.BusinessLogic.BllOrchestrator;
import Siteview.BusinessLogic.ConstraintDef;
import Siteview.BusinessLogic.ConstraintDefContainer;
import Siteview.BusinessLogic.FieldDef;
import Siteview.BusinessLogic.IValidationSources;
import Siteview.BusinessLogic.Rules.RuleDef;
import Siteview.DefSerializer;
import Siteview.IDefinition;
import Siteview.NamedReferenceCorrection;
import Siteview.NotificationCategories;
import Siteview.SerializableDef;
import Siteview.Xml.XmlContentAlignment;

import system.Collections.IEnumerator;
import system.Drawing.Size;
import system.Type;

public class AssociatedItemSelectorDef extends ControlWithActionDef
{
    private Boolean m_bAllowNew;
    private Boolean m_bAscending;
    private Boolean m_bLabelIsLink;
    /**
     * Created in the constructor and replaced by Deserialize, CopyContents or set_ConstraintDefs.
     * CorrectNamedReference, Validate and set_EditMode use it without a null check, so it must be
     * set before they run.
     */
    private ConstraintDefContainer m_ConstraintDefs;
    /**
     * Each of these four rules pairs with the colour string of the same name. The string setters
     * rebuild the rule from the string, and Serialize writes the rule and string together through
     * WriteSpecificStringRuleBasedProperty.
     */
    private RuleDef m_ruleActiveLinkColor;
    private RuleDef m_ruleDisabledLinkColor;
    private RuleDef m_ruleLinkColor;
    private RuleDef m_ruleVisitedLinkColor;
    private String m_strActiveLinkColor;
    private String m_strClearCommandText;
    private String m_strDisabledLinkColor;
    private String m_strDisplayFieldName;
    private String m_strEditCommandText;
    private String m_strLinkColor;
    private String m_strLinkExistingCommandText;
    private String m_strLinkField;
    private String m_strNewCommandText;
    private String m_strSearchPanelName;
    private String m_strSearchResultFormName;
    private String m_strSearchResultGridName;
    private String m_strSearchResultLayoutName;
    private String m_strSelectExistingCommandText;
    private String m_strSortOrder;
    private String m_strTextWhenEmpty;
    private String m_strVisitedLinkColor;
    /**
     * Kept as an int in memory. Serialize converts it to its XML form through XmlContentAlignment,
     * and Deserialize converts it back.
     */
    private int m_textAlignment;
    
    /**
     * Some flags are assigned twice here, and the later assignment wins. After construction
     * LabelIsLink, Ascending and AllowNew are all true, the captions hold built-in texts, and
     * every other string is empty.
     */
    public AssociatedItemSelectorDef(BllOrchestrator orch, PanelDef parentPanelDef) 
    {
    	super(orch, parentPanelDef);
        m_bAllowNew = false;
        m_bAscending = false;
        m_bLabelIsLink = false;
        // This is the initial alignment. Deserialize overwrites it with the converted
        // TextAlignment property.
        m_textAlignment = 32;
        m_bLabelIsLink = true;
        m_strTextWhenEmpty = "";
        m_strSelectExistingCommandText = "选择己存在条目...";
        m_strLinkExistingCommandText = "链接到己存在条目...";
        m_strNewCommandText = "新建条目...";
        m_strEditCommandText = "编辑条目...";
        m_strClearCommandText = "清除条目";
        m_strSortOrder = "";
        m_bAscending = true;
        m_bAllowNew = true;
        m_strLinkField = "";
        m_strDisplayFieldName = "";
        m_strLinkColor = "";
        m_strActiveLinkColor = "";
        m_strVisitedLinkColor = "";
        m_strDisabledLinkColor = "";
        m_strSearchPanelName = "";
        m_strSearchResultLayoutName = "";
        m_strSearchResultFormName = "";
        m_strSearchResultGridName = "";
        // The container is bound to this definition and created up front, so methods that reach it
        // directly have one even before Deserialize runs.
        this.m_ConstraintDefs = new ConstraintDefContainer(orch, this);
    }

    @Override
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
        // Size is set up through __Ctor__ rather than a Java constructor, giving a default of 100
        // by 20 pixels. The base defaults run first, so these two values override whatever it set
        // for size and tab stop.
        Size sz = new Size();
    	sz.__Ctor__(100, 20);
        set_SizeInPixels(sz);
        super.set_TabStop(true);
    }

    
    /**
     * strCurrentName is a one-element holder that lets the caller see the rewritten name. It
     * returns false for a null or empty name. With bChangeIfNeeded false it only reports a match
     * and leaves the holder as it was.
     */
    private Boolean CheckDisplayItemName(String[] strCurrentName, String strNewName, String strOldName, Boolean bChangeIfNeeded)
    {
        Boolean bMatches = false;
        if ((strCurrentName[0] != null) && !strCurrentName[0].equals(""))
        {
            // If the current name carries a ".Brief" suffix, the suffix is added to the new name,
            // so "Incident.Brief" renamed from "Incident" to "Call" becomes "Call.Brief". The
            // name is compared with strOldName without its suffix.
            if (strCurrentName[0].indexOf(".Brief") != -1)
            {
                strNewName = strNewName + ".Brief";
            }
            // As a non-matching case, a current name of "Call.Brief" against an old name of
            // "Incident" compares "Call" with "Incident", so it returns false and nothing changes.
            if (strCurrentName[0].replace(".Brief", "").equals(strOldName))
            {
                bMatches = true;
                if (bChangeIfNeeded)
                {
                    strCurrentName[0] = strNewName;
                }
            }
        }
        return bMatches;
    }

    @Override
    protected void CopyContents(SerializableDef def, SerializableDef defOwner) 
    {
        super.CopyContents(def, defOwner);
        // The cast requires the source to be an AssociatedItemSelectorDef; any other type throws
        // ClassCastException here.
        AssociatedItemSelectorDef defSource = (AssociatedItemSelectorDef) def;
        this.m_textAlignment = defSource.m_textAlignment;
        this.m_bLabelIsLink = defSource.m_bLabelIsLink;
        this.m_strTextWhenEmpty = defSource.m_strTextWhenEmpty;
        this.m_strSelectExistingCommandText = defSource.m_strSelectExistingCommandText;
        this.m_strLinkExistingCommandText = defSource.m_strLinkExistingCommandText;
        this.m_strNewCommandText = defSource.m_strNewCommandText;
        this.m_strEditCommandText = defSource.m_strEditCommandText;
        this.m_strClearCommandText = defSource.m_strClearCommandText;
        this.m_strSortOrder = defSource.m_strSortOrder;
        this.m_bAscending = defSource.m_bAscending;
        this.m_bAllowNew = defSource.m_bAllowNew;
        this.m_strLinkField = defSource.m_strLinkField;
        this.m_strDisplayFieldName = defSource.m_strDisplayFieldName;
        this.m_strLinkColor = defSource.m_strLinkColor;
        // Each rule goes through CopyRuleAsNeeded, while its paired colour string is assigned
        // directly.
        this.m_ruleLinkColor = super.CopyRuleAsNeeded(defSource.m_ruleLinkColor);
        this.m_strActiveLinkColor = defSource.m_strActiveLinkColor;
        this.m_ruleActiveLinkColor = super.CopyRuleAsNeeded(defSource.m_ruleActiveLinkColor);
        this.m_strVisitedLinkColor = defSource.m_strVisitedLinkColor;
        this.m_ruleVisitedLinkColor = super.CopyRuleAsNeeded(defSource.m_ruleVisitedLinkColor);
        this.m_strDisabledLinkColor = defSource.m_strDisabledLinkColor;
        this.m_ruleDisabledLinkColor = super.CopyRuleAsNeeded(defSource.m_ruleDisabledLinkColor);
        this.m_strSearchPanelName = defSource.get_SearchPanelName();
        this.m_strSearchResultLayoutName = defSource.get_SearchResultLayoutName();
        this.m_strSearchResultFormName = defSource.get_SearchResultFormName();
        this.m_strSearchResultGridName = defSource.get_SearchResultGridName();
        // If the source has no container, this definition keeps its own container unchanged.
        if (defSource.m_ConstraintDefs != null)
        {
            this.m_ConstraintDefs = (ConstraintDefContainer) defSource.m_ConstraintDefs.Clone();
        }
    }

    @Override
    public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
    {
        String strFixed = "";
        super.CorrectNamedReference(correction, bJustCollect);
        // Only business-object and field renames can touch the link field. The four search names
        // are checked only for business-object renames.
        if ((correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject) || (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.Field))
        {
        	// The helper returns its answer through this holder, which starts as the empty string.
        	String[] fixedHolder = new String[] {strFixed};
            BllDefinitionObject.CheckFieldRefForNamedReferenceCorrection(this.get_LinkField(), fixedHolder, correction, null);
            strFixed = fixedHolder[0];
            // An empty result, or one equal to the current link field, means no rename applies.
            // Otherwise the definition is recorded in both passes, and the field is rewritten only
            // when applying.
            if (!strFixed.equals("") && !strFixed.equals(this.get_LinkField()))
            {
                correction.AddReferencedDefinition(this);
                if (!bJustCollect)
                {
                    this.set_LinkField(strFixed);
                }
            }
            if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject)
            {
            	String[] searchPanelHolder = new String[] {this.m_strSearchPanelName};
                // When one of these names matches, the definition is recorded, and marked dirty
                // when applying. Passing !bJustCollect means the collect pass leaves every name
                // unchanged.
                Boolean bFound = CheckDisplayItemName(searchPanelHolder, 
                		correction.get_NewValue(), correction.get_OldValue(), !bJustCollect);
                // Each name is written back from its holder even when nothing matched. In that
                // case the holder still has the original value, so the field is unchanged.
                this.m_strSearchPanelName = searchPanelHolder[0];
                String[] searchResultFormHolder = new String[] {this.m_strSearchResultFormName};
                bFound |= CheckDisplayItemName(searchResultFormHolder, correction.get_NewValue(), correction.get_OldValue(), !bJustCollect);
                this.m_strSearchResultFormName = searchResultFormHolder[0];
                String[] searchResultLayoutHolder = new String[] {this.m_strSearchResultLayoutName};
                bFound |= CheckDisplayItemName(searchResultLayoutHolder, correction.get_NewValue(), correction.get_OldValue(), !bJustCollect);
                this.m_strSearchResultLayoutName = searchResultLayoutHolder[0];
                String[] searchResultGridHolder = new String[] {this.m_strSearchResultGridName};
                bFound |= CheckDisplayItemName(searchResultGridHolder, correction.get_NewValue(), correction.get_OldValue(), !bJustCollect);
                this.m_strSearchResultGridName = searchResultGridHolder[0];
                if (bFound)
                {
                    correction.AddReferencedDefinition(this);
                    if (!bJustCollect)
                        SetDefDirty(true);
                }
            }
        }
        // This loop and the four rule calls below run for every reference type, not only the two
        // checked above.
        IEnumerator i = m_ConstraintDefs.get_Constraints().GetEnumerator();
        while(i.MoveNext())
        {
        	ConstraintDef def = (ConstraintDef) i.get_Current();
            def.CorrectNamedReference(correction, bJustCollect);
        }
        if (this.get_LinkColorRule() != null)
        {
            this.get_LinkColorRule().CorrectNamedReference(correction, bJustCollect);
        }
        if (this.get_ActiveLinkColorRule() != null)
        {
            this.get_ActiveLinkColorRule().CorrectNamedReference(correction, bJustCollect);
        }
        if (this.get_VisitedLinkColorRule() != null)
        {
            this.get_VisitedLinkColorRule().CorrectNamedReference(correction, bJustCollect);
        }
        if (this.get_DisabledLinkColorRule() != null)
        {
            this.get_DisabledLinkColorRule().CorrectNamedReference(correction, bJustCollect);
        }
    }

    @Override
    public void Deserialize(DefSerializer serial)
    {
        super.Deserialize(serial);
        // TextAlignment is read as a value property in its XML form and converted to the int kept
        // in m_textAlignment.
        String[] alignmentHolder = new String[1];
        serial.GetSpecificValueProperty("TextAlignment", alignmentHolder);
        this.m_textAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(alignmentHolder[0]);
        String[] linkFieldHolder = new String[1];
        // Each property is read into a one-element holder and then copied to its field. The order
        // of reads does not matter, because each property has its own tag.
        serial.GetSpecificProperty("LinkField", linkFieldHolder);
        this.m_strLinkField = linkFieldHolder[0];
        
        String[] displayFieldNameHolder = new String[1];
        serial.GetSpecificProperty("DisplayFieldName", displayFieldNameHolder);
        this.m_strDisplayFieldName = displayFieldNameHolder[0];
        
        Boolean[] labelIsLinkHolder = new Boolean[1];
        serial.GetSpecificProperty("LabelIsLink", labelIsLinkHolder);
        this.m_bLabelIsLink = labelIsLinkHolder[0];
        
        String[] textWhenEmptyHolder = new String[1];
        serial.GetSpecificProperty("TextWhenEmpty", textWhenEmptyHolder);
        this.m_strTextWhenEmpty = textWhenEmptyHolder[0];
        
        String[] selectExistingCommandTextHolder = new String[1];
        serial.GetSpecificProperty("SelectExistingCommandText", selectExistingCommandTextHolder);
        this.m_strSelectExistingCommandText = selectExistingCommandTextHolder[0];
        
        String[] linkExistingCommandTextHolder = new String[1];
        serial.GetSpecificProperty("LinkExistingCommandText", linkExistingCommandTextHolder);
        this.m_strLinkExistingCommandText = linkExistingCommandTextHolder[0];
        
        String[] newCommandTextHolder = new String[1];
        serial.GetSpecificProperty("NewCommandText", newCommandTextHolder);
        this.m_strNewCommandText = newCommandTextHolder[0];
        
        String[] editCommandTextHolder = new String[1];
        serial.GetSpecificProperty("EditCommandText", editCommandTextHolder);
        this.m_strEditCommandText = editCommandTextHolder[0];
        
        String[] clearCommandTextHolder = new String[1];
        serial.GetSpecificProperty("ClearCommandText", clearCommandTextHolder);
        this.m_strClearCommandText = clearCommandTextHolder[0];
        
        // The true is passed as the default value, so a definition without an Ascending or
        // AllowNew entry reads back as true.
        Boolean[] ascendingHolder = new Boolean[1];
        serial.GetSpecificProperty("Ascending", true, ascendingHolder);
        this.m_bAscending = ascendingHolder[0];
        
        Boolean[] allowNewHolder = new Boolean[1];
        serial.GetSpecificProperty("AllowNew", true, allowNewHolder);
        this.m_bAllowNew = allowNewHolder[0];
        
        String[] sortOrderHolder = new String[1];
        serial.GetSpecificProperty("SortOrder", sortOrderHolder);
        this.m_strSortOrder = sortOrderHolder[0];
        
        String[] searchPanelNameHolder = new String[1];
        serial.GetSpecificProperty("SearchPanel", searchPanelNameHolder);
        this.m_strSearchPanelName = searchPanelNameHolder[0];
        
        String[] searchResultLayoutNameHolder = new String[1];
        serial.GetSpecificProperty("SearchResultLayout", searchResultLayoutNameHolder);
        this.m_strSearchResultLayoutName = searchResultLayoutNameHolder[0];
        String[] searchResultFormNameHolder = new String[1];
        serial.GetSpecificProperty("SearchResultForm", searchResultFormNameHolder);
        this.m_strSearchResultFormName = searchResultFormNameHolder[0];
        
        String[] searchResultGridNameHolder = new String[1];
        serial.GetSpecificProperty("SearchResultGrid", searchResultGridNameHolder);
        this.m_strSearchResultGridName = searchResultGridNameHolder[0];
        // Empty captions read from the definition are replaced with built-in texts. For example, a
        // stored empty NewCommandText comes back as the same text the constructor sets.
        // TextWhenEmpty also gets a default text here, although the constructor leaves it empty.
        String[] selectExistingCommandTextOrDefault = new String[] {this.m_strSelectExistingCommandText};
        this.SetDefaultString(selectExistingCommandTextOrDefault, "选择己存在条目...");
        this.m_strSelectExistingCommandText = selectExistingCommandTextOrDefault[0];
        String[] linkExistingCommandTextOrDefault = new String[] {this.m_strLinkExistingCommandText};
        this.SetDefaultString(linkExistingCommandTextOrDefault, "链接到己存在条目...");
        this.m_strLinkExistingCommandText = linkExistingCommandTextOrDefault[0];
        String[] newCommandTextOrDefault = new String[] {this.m_strNewCommandText};
        this.SetDefaultString(newCommandTextOrDefault, "新建条目...");
        this.m_strNewCommandText = newCommandTextOrDefault[0];
        String[] editCommandTextOrDefault = new String[] {this.m_strEditCommandText};
        this.SetDefaultString(editCommandTextOrDefault, "编辑条目...");
        this.m_strEditCommandText = editCommandTextOrDefault[0];
        String[] clearCommandTextOrDefault = new String[] {this.m_strClearCommandText};
        this.SetDefaultString(clearCommandTextOrDefault, "清除条目");
        this.m_strClearCommandText = clearCommandTextOrDefault[0];
        String[] textWhenEmptyOrDefault = new String[] {this.m_strTextWhenEmpty};
        this.SetDefaultString(textWhenEmptyOrDefault, "选择己存在项目");
        this.m_strTextWhenEmpty = textWhenEmptyOrDefault[0];
        // The holder starts with the current string. The helper returns the rule for the tag and
        // writes the plain colour string back into the holder.
        String[] linkColorHolder = new String[] {this.m_strLinkColor};
        this.m_ruleLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "LinkColor", "LinkColor", linkColorHolder);
        this.m_strLinkColor = linkColorHolder[0];
        String[] activeLinkColorHolder = new String[] {this.m_strActiveLinkColor};
        this.m_ruleActiveLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "ActiveLinkColor", "ActiveLinkColor", activeLinkColorHolder);
        this.m_strActiveLinkColor = activeLinkColorHolder[0];
        String[] visitedLinkColorHolder = new String[] {this.m_strVisitedLinkColor};
        this.m_ruleVisitedLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "VisitedLinkColor", "VisitedLinkColor", visitedLinkColorHolder);
        this.m_strVisitedLinkColor = visitedLinkColorHolder[0];
        String[] disabledLinkColorHolder = new String[] {this.m_strDisabledLinkColor};
        this.m_ruleDisabledLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "DisabledLinkColor", "DisabledLinkColor", disabledLinkColorHolder);
        this.m_strDisabledLinkColor = disabledLinkColorHolder[0];
        
        // The child property is fetched twice. If the first result is not a
        // ConstraintDefContainer, including when the child is absent, the container from the
        // constructor or from an earlier copy stays in place.
        if (serial.GetGeneralChildProperty("ConstraintListDef", Type.GetType(ConstraintDefContainer.class.getName()),this) instanceof ConstraintDefContainer)
        {
        	this.m_ConstraintDefs = ((ConstraintDefContainer) serial.GetGeneralChildProperty("ConstraintListDef", Type.GetType(ConstraintDefContainer.class.getName()),this) );
        }
    }

    @Override
    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        // A null link field skips the field notifications, and a field that the repository cannot
        // resolve skips them too.
        if (this.m_strLinkField != null)
        {
            FieldDef busObFieldDef = super.get_Orchestrator().get_MetaDataRepository().GetBusObFieldDef(this.m_strLinkField);
            if (busObFieldDef != null)
            {
                // The control asks for UpdateControlDisplay whenever the linked field changes,
                // with the source built from the field's qualified name.
                super.get_Orchestrator().get_Notifier().RegisterNotification("UpdateControlDisplay", super.get_Id(), 
                		NotificationCategories.BuildSource("Field:", busObFieldDef.get_QualifiedName()), "");
                // When the field carries a LinkRelationship annotation, the control also asks for
                // a display update when that relationship changes.
                String annotationValue = busObFieldDef.GetAnnotationValue("LinkRelationship");
                if (annotationValue != null)
                {
                    super.get_Orchestrator().get_Notifier().RegisterNotification("UpdateControlDisplay", super.get_Id(), NotificationCategories.BuildSource("Relationship#Changed:", annotationValue), "");
                }
            }
        }
        // Each colour rule that exists registers for OtherColorChanged under this control's id.
        // Colour rules that are null register nothing.
        if (this.m_ruleLinkColor != null)
        {
            this.m_ruleLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ruleActiveLinkColor != null)
        {
            this.m_ruleActiveLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ruleVisitedLinkColor != null)
        {
            this.m_ruleVisitedLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ruleDisabledLinkColor != null)
        {
            this.m_ruleDisabledLinkColor.RegisterNotifications("ControlChange:OtherColorChanged", super.get_Id(), "", null);
        }
        if (this.m_ConstraintDefs != null)
        {
            this.m_ConstraintDefs.RegisterNotifications("ConstraintsChanged", super.get_Id(), "");
        }
    }

    @Override
    public DefSerializer Serialize(DefSerializer serial)
    {
        // The base properties are written first, and the returned serializer is the one used for
        // the rest.
        serial = super.Serialize(serial);
        serial.SetSpecificValueProperty("TextAlignment", XmlContentAlignment.ContentAlignmentToXmlContentAlignment(this.m_textAlignment));
        // The tag names here match those read in Deserialize, so a serialize-then-deserialize
        // round trip restores the same values.
        serial.SetSpecificProperty("LinkField", this.m_strLinkField);
        serial.SetSpecificProperty("DisplayFieldName", this.m_strDisplayFieldName);
        serial.SetSpecificProperty("LabelIsLink", this.m_bLabelIsLink);
        serial.SetSpecificProperty("TextWhenEmpty", this.m_strTextWhenEmpty);
        serial.SetSpecificProperty("SelectExistingCommandText", this.m_strSelectExistingCommandText);
        serial.SetSpecificProperty("LinkExistingCommandText", this.m_strLinkExistingCommandText);
        serial.SetSpecificProperty("NewCommandText", this.m_strNewCommandText);
        serial.SetSpecificProperty("EditCommandText", this.m_strEditCommandText);
        serial.SetSpecificProperty("ClearCommandText", this.m_strClearCommandText);
        serial.SetSpecificProperty("Ascending", this.m_bAscending);
        serial.SetSpecificProperty("AllowNew", this.m_bAllowNew);
        serial.SetSpecificProperty("SortOrder", this.m_strSortOrder);
        serial.SetSpecificProperty("SearchPanel", this.m_strSearchPanelName);
        serial.SetSpecificProperty("SearchResultLayout", this.m_strSearchResultLayoutName);
        serial.SetSpecificProperty("SearchResultForm", this.m_strSearchResultFormName);
        serial.SetSpecificProperty("SearchResultGrid", this.m_strSearchResultGridName);
        // The helper receives each colour both as a rule and as a plain string, the same pair that
        // GetSpecificStringRuleOrSingleton splits apart on read.
        super.WriteSpecificStringRuleBasedProperty(serial, "LinkColor", this.m_ruleLinkColor, this.m_strLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "ActiveLinkColor", this.m_ruleActiveLinkColor, this.m_strActiveLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "VisitedLinkColor", this.m_ruleVisitedLinkColor, this.m_strVisitedLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "DisabledLinkColor", this.m_ruleDisabledLinkColor, this.m_strDisabledLinkColor);
        // Constraints are written only when the container has at least one entry. An empty
        // container leaves no ConstraintListDef behind, so Deserialize keeps the fresh container
        // made by the constructor.
        if ((this.m_ConstraintDefs != null) && (this.m_ConstraintDefs.get_ConstraintCount() > 0))
        {
            serial.SetGeneralChildProperty(this.m_ConstraintDefs,Type.GetType(ConstraintDefContainer.class.getName()));
        }
        return serial;
    }

    /**
     * The holder is changed only when its string has length zero. For example, "" becomes
     * strDefault, while " " stays as it is. The holder value must not be null, because length() is
     * called on it.
     */
    protected void SetDefaultString(String[] strValue, String strDefault)
    {
        if (strValue[0].length() == 0)
        {
            strValue[0] = strDefault;
        }
    }

    @Override
    protected Boolean Validate(IDefinition parentDef)
    {
        // The result comes from the message list as a whole, so errors or warnings already
        // recorded by earlier checks also make this return false.
        super.Validate(parentDef);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    @Override
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        // The base check runs first, then the four colour rules, then the constraints. Each step
        // adds to the shared message list, and the single return reflects everything recorded.
        this.Validate(parentDef);
        super.Validate(m_ruleLinkColor, parentDef, valSource);
        super.Validate(m_ruleActiveLinkColor, parentDef, valSource);
        super.Validate(m_ruleDisabledLinkColor, parentDef, valSource);
        super.Validate(m_ruleVisitedLinkColor, parentDef, valSource);
        this.m_ConstraintDefs.Validate(this, valSource);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    @Override
    protected Boolean get_ActionRequired()
    {
        // The control needs an action only when its label acts as a link.
        return this.m_bLabelIsLink;
    }

    public String get_ActiveLinkColor()
    {
        return this.m_strActiveLinkColor;
    }

    public void set_ActiveLinkColor(String value)
    {
        ConfirmEditMode();
        this.m_strActiveLinkColor = value;
        // Setting a colour string replaces any existing rule with an instant-value rule built from
        // that string. The new rule takes this definition's current edit mode, so later edits to
        // it are allowed or refused in the same way.
        this.m_ruleActiveLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strActiveLinkColor);
        this.m_ruleActiveLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_ActiveLinkColorRule()
    {
        return this.m_ruleActiveLinkColor;
    }

    public void set_ActiveLinkColorRule(RuleDef value)
    {
        ConfirmEditMode();
        this.m_ruleActiveLinkColor = value;
        // Assigning a rule directly leaves the plain colour string unchanged. UpdateRuleProperty
        // is given the purpose name that matches the colour.
        UpdateRuleProperty("ActiveLinkColor", this.m_ruleActiveLinkColor);
        SetDefDirty(true);
    }

    public Boolean get_AllowNew()
    {
        return this.m_bAllowNew;
    }

    public void set_AllowNew(Boolean value)
    {
        ConfirmEditMode();
        this.m_bAllowNew = value;
        // The plain setters mark the definition dirty through the no-argument SetDefDirty, while
        // the colour and alignment setters pass true.
        super.SetDefDirty();
    }

    public String get_ClearCommandText()
    {
        return this.m_strClearCommandText;
    }

    public void set_ClearCommandText(String value)
    {
        ConfirmEditMode();
        this.m_strClearCommandText = value;
        super.SetDefDirty();
    }

    public ConstraintDefContainer get_ConstraintDefs()
    {
        return this.m_ConstraintDefs;
    }

    /**
     * The new container is stored as given. It does not receive this definition's edit mode here.
     */
    public void set_ConstraintDefs(ConstraintDefContainer value)
    {
        ConfirmEditMode();
        this.m_ConstraintDefs = value;
        super.SetDefDirty();
    }

    public String get_DisabledLinkColor()
    {
        return this.m_strDisabledLinkColor;
    }

    public void set_DisabledLinkColor(String value)
    {
        ConfirmEditMode();
        this.m_strDisabledLinkColor = value;
        this.m_ruleDisabledLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strDisabledLinkColor);
        this.m_ruleDisabledLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_DisabledLinkColorRule()
    {
        return this.m_ruleDisabledLinkColor;
    }

    public void set_DisabledLinkColorRule(RuleDef value)
    {
        ConfirmEditMode();
        this.m_ruleDisabledLinkColor = value;
        UpdateRuleProperty("DisabledLinkColor", this.m_ruleDisabledLinkColor);
        SetDefDirty(true);
    }

    public String get_DisplayFieldName()
    {
        return this.m_strDisplayFieldName;
    }

    public void set_DisplayFieldName(String value)
    {
        ConfirmEditMode();
        this.m_strDisplayFieldName = value;
        super.SetDefDirty();
    }

    public String get_EditCommandText()
    {
        return this.m_strEditCommandText;
    }

    public void set_EditCommandText(String value)
    {
        ConfirmEditMode();
        this.m_strEditCommandText = value;
        super.SetDefDirty();
    }

    @Override
    public Boolean get_EditMode()
    {
        return super.get_EditMode();
    }

    @Override
    public void set_EditMode(Boolean value)
    {
        // The base flag is set first, then each non-null colour rule and the constraint container
        // are kept in step, so that their edits follow the same mode.
        super.set_EditMode(value);
        if (this.get_LinkColorRule() != null)
        {
            this.get_LinkColorRule().set_EditMode(value);
        }
        if (this.get_ActiveLinkColorRule() != null)
        {
            this.get_ActiveLinkColorRule().set_EditMode(value);
        }
        if (this.get_VisitedLinkColorRule() != null)
        {
            this.get_VisitedLinkColorRule().set_EditMode(value);
        }
        if (this.get_DisabledLinkColorRule() != null)
        {
            this.get_DisabledLinkColorRule().set_EditMode(value);
        }
        this.m_ConstraintDefs.set_EditMode(value);
    }

    public Boolean get_LabelIsLink()
    {
        return this.m_bLabelIsLink;
    }

    public void set_LabelIsLink(Boolean value)
    {
        ConfirmEditMode();
        this.m_bLabelIsLink = value;
        super.SetDefDirty();
    }

    public String get_LinkColor()
    {
        return this.m_strLinkColor;
    }

    public void set_LinkColor(String value)
    {
        ConfirmEditMode();
        this.m_strLinkColor = value;
        this.m_ruleLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strLinkColor);
        this.m_ruleLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_LinkColorRule()
    {
        return this.m_ruleLinkColor;
    }

    public void set_LinkColorRule(RuleDef value)
    {
        ConfirmEditMode();
        this.m_ruleLinkColor = value;
        UpdateRuleProperty("LinkColor", this.m_ruleLinkColor);
        SetDefDirty(true);
    }

    public String get_LinkExistingCommandText()
    {
        return this.m_strLinkExistingCommandText;
    }

    public void set_LinkExistingCommandText(String value)
    {
        ConfirmEditMode();
        this.m_strLinkExistingCommandText = value;
        super.SetDefDirty();
    }

    public String get_LinkField()
    {
        return this.m_strLinkField;
    }

    public void set_LinkField(String value)
    {
        ConfirmEditMode();
        this.m_strLinkField = value;
        super.SetDefDirty();
    }

    public String get_NewCommandText()
    {
        return this.m_strNewCommandText;
    }

    public void set_NewCommandText(String value)
    {
        ConfirmEditMode();
        this.m_strNewCommandText = value;
        super.SetDefDirty();
    }

    public String get_SearchPanelName()
    {
        return this.m_strSearchPanelName;
    }

    public void set_SearchPanelName(String value)
    {
        ConfirmEditMode();
        this.m_strSearchPanelName = value;
        super.SetDefDirty();
    }

    public String get_SearchResultFormName()
    {
        return this.m_strSearchResultFormName;
    }

    public void set_SearchResultFormName(String value)
    {
        ConfirmEditMode();
        this.m_strSearchResultFormName = value;
        super.SetDefDirty();
    }

    public String get_SearchResultGridName()
    {
        return this.m_strSearchResultGridName;
    }

    public void set_SearchResultGridName(String value)
    {
        ConfirmEditMode();
        this.m_strSearchResultGridName = value;
        super.SetDefDirty();
    }

    public String get_SearchResultLayoutName()
    {
        return this.m_strSearchResultLayoutName;
    }

    public void set_SearchResultLayoutName(String value)
    {
        ConfirmEditMode();
        this.m_strSearchResultLayoutName = value;
        super.SetDefDirty();
    }

    public String get_SelectExistingCommandText()
    {
        return this.m_strSelectExistingCommandText;
    }

    public void set_SelectExistingCommandText(String value)
    {
        ConfirmEditMode();
        this.m_strSelectExistingCommandText = value;
        super.SetDefDirty();
    }

    public Boolean get_SortAscending()
    {
        return this.m_bAscending;
    }

    public void set_SortAscending(Boolean value)
    {
        ConfirmEditMode();
        this.m_bAscending = value;
        super.SetDefDirty();
    }

    public String get_SortOrder()
    {
        return this.m_strSortOrder;
    }

    public void set_SortOrder(String value)
    {
        ConfirmEditMode();
        this.m_strSortOrder = value;
        super.SetDefDirty();
    }

    @Override
    public Boolean get_SupportsTransparentBackground()
    {
        // This control never supports a transparent background, whatever the base class allows.
        return false;
    }

    public int get_TextAlignment()
    {
        return this.m_textAlignment;
    }

    /**
     * The value is stored as given. Its meaning comes from how XmlContentAlignment converts it
     * when serializing.
     */
    public void set_TextAlignment(int value)
    {
        ConfirmEditMode();
        this.m_textAlignment = value;
        SetDefDirty(true);
    }

    public String get_TextWhenEmpty()
    {
        return this.m_strTextWhenEmpty;
    }

    public void set_TextWhenEmpty(String value)
    {
        ConfirmEditMode();
        this.m_strTextWhenEmpty = value;
        super.SetDefDirty();
    }

    public String get_VisitedLinkColor()
    {
        return this.m_strVisitedLinkColor;
    }

    public void set_VisitedLinkColor(String value)
    {
        ConfirmEditMode();
        this.m_strVisitedLinkColor = value;
        this.m_ruleVisitedLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strVisitedLinkColor);
        this.m_ruleVisitedLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_VisitedLinkColorRule()
    {
        return this.m_ruleVisitedLinkColor;
    }

    public void set_VisitedLinkColorRule(RuleDef value)
    {
        ConfirmEditMode();
        this.m_ruleVisitedLinkColor = value;
        UpdateRuleProperty("VisitedLinkColor", this.m_ruleVisitedLinkColor);
        SetDefDirty(true);
    }

    public static String get_ClassName()
    {
        // This is a fixed class name that does not depend on any instance.
        return "AssociatedItemSelectorDef";
    }

    @Override
    public String get_SerializeSpecificPropertyRoot()
    {
        // Names the root under which this control's specific properties are grouped. It equals the
        // AssociatedSelectorDetails tag.
        return "AssociatedSelectorDetails";
    }

    /**
     * Its fields hold the same literal tag strings that Serialize and Deserialize pass directly.
     */
    private class Tags
    {

        public String ActiveLinkColor = "ActiveLinkColor";
        public String AllowNew = "AllowNew";
        public String Ascending = "Ascending";
        public String AssociatedSelectorDetails = "AssociatedSelectorDetails";
        public String ClearCommandText = "ClearCommandText";
        public String ConstraintListDef = "ConstraintListDef";
        public String DisabledLinkColor = "DisabledLinkColor";
        public String DisplayFieldName = "DisplayFieldName";
        public String EditCommandText = "EditCommandText";
        public String LabelIsLink = "LabelIsLink";
        public String LinkColor = "LinkColor";
        public String LinkExistingCommandText = "LinkExistingCommandText";
        public String LinkField = "LinkField";
        public String LinkLabelDetails = "LinkLabelDetails";
        public String NewCommandText = "NewCommandText";
        public String SearchPanel = "SearchPanel";
        public String SearchResultForm = "SearchResultForm";
        public String SearchResultGrid = "SearchResultGrid";
        public String SearchResultLayout = "SearchResultLayout";
        public String SelectExistingCommandText = "SelectExistingCommandText";
        public String SortOrder = "SortOrder";
        public String TextAlignment = "TextAlignment";
        public String TextWhenEmpty = "TextWhenEmpty";
        public String VisitedLinkColor = "VisitedLinkColor";
    }
    /**
     * Its fields hold the purpose names, such as the colour names given to UpdateRuleProperty in
     * the rule setters.
     */
    private class Purposes
    {
        public String ActiveLinkColor = "ActiveLinkColor";
        public String DisabledLinkColor = "DisabledLinkColor";
        public String LinkColor = "LinkColor";
        public String Text = "Text";
        public String VisitedLinkColor = "VisitedLinkColor";
    }
}
