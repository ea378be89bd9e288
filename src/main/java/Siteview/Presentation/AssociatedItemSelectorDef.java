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
    private ConstraintDefContainer m_ConstraintDefs;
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
    private int m_textAlignment;
    
    /**
     * Sets the defaults for a new definition. The boolean fields are assigned twice, and the later
     * value wins, so LabelIsLink, Ascending and AllowNew all end up true.
     */
    public AssociatedItemSelectorDef(BllOrchestrator orch, PanelDef parentPanelDef) 
    {
    	super(orch, parentPanelDef);
        m_bAllowNew = false;
        m_bAscending = false;
        m_bLabelIsLink = false;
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
        // The constraint container is created up front so that reference correction, validation
        // and edit-mode changes can use it without a null check.
        this.m_ConstraintDefs = new ConstraintDefContainer(orch, this);
    }

    /**
     * New controls default to a 100 by 20 pixel size and take part in tab order.
     */
    @Override
    public void AssignDefaultValues()
    {
        super.AssignDefaultValues();
        Size sz = new Size();
    	sz.__Ctor__(100, 20);
        set_SizeInPixels(sz);
        super.set_TabStop(true);
    }

    
    /**
     * Reports whether the held name equals strOldName and, when bChangeIfNeeded is true, replaces
     * it in place through the one-element array. A null or empty current name never matches and is
     * left alone.
     */
    private Boolean CheckDisplayItemName(String[] strCurrentName, String strNewName, String strOldName, Boolean bChangeIfNeeded)
    {
        Boolean flag = false;
        if ((strCurrentName[0] != null) && !strCurrentName[0].equals(""))
        {
            // If the current name carries a ".Brief" suffix, the suffix is added to the new name,
            // so "Incident.Brief" renamed from "Incident" to "Call" becomes "Call.Brief". The
            // name is compared with strOldName without its suffix.
            if (strCurrentName[0].indexOf(".Brief") != -1)
            {
                strNewName = strNewName + ".Brief";
            }
            if (strCurrentName[0].replace(".Brief", "").equals(strOldName))
            {
                flag = true;
                if (bChangeIfNeeded)
                {
                    strCurrentName[0] = strNewName;
                }
            }
        }
        return flag;
    }

    /**
     * Copies every setting from def, which must be an AssociatedItemSelectorDef or the cast
     * throws. Rules go through CopyRuleAsNeeded, and the constraint container is cloned rather
     * than shared. A null source container leaves this one unchanged.
     */
    @Override
    protected void CopyContents(SerializableDef def, SerializableDef defOwner) 
    {
        super.CopyContents(def, defOwner);
        AssociatedItemSelectorDef def2 = (AssociatedItemSelectorDef) def;
        this.m_textAlignment = def2.m_textAlignment;
        this.m_bLabelIsLink = def2.m_bLabelIsLink;
        this.m_strTextWhenEmpty = def2.m_strTextWhenEmpty;
        this.m_strSelectExistingCommandText = def2.m_strSelectExistingCommandText;
        this.m_strLinkExistingCommandText = def2.m_strLinkExistingCommandText;
        this.m_strNewCommandText = def2.m_strNewCommandText;
        this.m_strEditCommandText = def2.m_strEditCommandText;
        this.m_strClearCommandText = def2.m_strClearCommandText;
        this.m_strSortOrder = def2.m_strSortOrder;
        this.m_bAscending = def2.m_bAscending;
        this.m_bAllowNew = def2.m_bAllowNew;
        this.m_strLinkField = def2.m_strLinkField;
        this.m_strDisplayFieldName = def2.m_strDisplayFieldName;
        this.m_strLinkColor = def2.m_strLinkColor;
        this.m_ruleLinkColor = super.CopyRuleAsNeeded(def2.m_ruleLinkColor);
        this.m_strActiveLinkColor = def2.m_strActiveLinkColor;
        this.m_ruleActiveLinkColor = super.CopyRuleAsNeeded(def2.m_ruleActiveLinkColor);
        this.m_strVisitedLinkColor = def2.m_strVisitedLinkColor;
        this.m_ruleVisitedLinkColor = super.CopyRuleAsNeeded(def2.m_ruleVisitedLinkColor);
        this.m_strDisabledLinkColor = def2.m_strDisabledLinkColor;
        this.m_ruleDisabledLinkColor = super.CopyRuleAsNeeded(def2.m_ruleDisabledLinkColor);
        this.m_strSearchPanelName = def2.get_SearchPanelName();
        this.m_strSearchResultLayoutName = def2.get_SearchResultLayoutName();
        this.m_strSearchResultFormName = def2.get_SearchResultFormName();
        this.m_strSearchResultGridName = def2.get_SearchResultGridName();
        if (def2.m_ConstraintDefs != null)
        {
            this.m_ConstraintDefs = (ConstraintDefContainer) def2.m_ConstraintDefs.Clone();
        }
    }

    @Override
    public void CorrectNamedReference(NamedReferenceCorrection correction, Boolean bJustCollect)
    {
        String strFixed = "";
        super.CorrectNamedReference(correction, bJustCollect);
        if ((correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject) || (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.Field))
        {
        	// A one-element array serves as an out parameter, because Java cannot pass a String by
        	// reference. The result is read back from index 0 after the call.
        	String[] fixedHolder = new String[] {strFixed};
            BllDefinitionObject.CheckFieldRefForNamedReferenceCorrection(this.get_LinkField(), fixedHolder, correction, null);
            strFixed = fixedHolder[0];
            // The link field is only touched when the check produced a non-empty name that differs
            // from the current one. The definition is always recorded as referencing the item, but
            // it is changed only when not just collecting.
            if (!strFixed.equals("") && !strFixed.equals(this.get_LinkField()))
            {
                correction.AddReferencedDefinition(this);
                if (!bJustCollect)
                {
                    this.set_LinkField(strFixed);
                }
            }
            // Search panel, form, layout and grid names are matched against business object names
            // only, so field renames leave them as they are.
            if (correction.get_TypeOfReference() == NamedReferenceCorrection.ReferenceType.BusinessObject)
            {
            	String[] searchPanelHolder = new String[] {this.m_strSearchPanelName};
                // When one of these names matches, the definition is recorded, and marked dirty
                // when applying. Passing !bJustCollect means the collect pass leaves every name
                // unchanged.
                Boolean bFound = CheckDisplayItemName(searchPanelHolder, 
                		correction.get_NewValue(), correction.get_OldValue(), !bJustCollect);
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
        // Constraints and colour rules are visited for every kind of reference, not only business
        // object and field renames. This relies on m_ConstraintDefs being non-null, which the
        // constructor guarantees unless a null is set or copied in later.
        IEnumerator i = m_ConstraintDefs.get_Constraints().GetEnumerator();
        while(i.MoveNext())
        {
        	Object tempVa = i.get_Current();
        	ConstraintDef def = (ConstraintDef) tempVa;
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

    /**
     * Reads properties in the order they are written by Serialize. Each value comes back through a
     * one-element array that the serializer fills.
     */
    @Override
    public void Deserialize(DefSerializer serial)
    {
        String str = null;
        super.Deserialize(serial);
        String[] str1 = new String[1];
        serial.GetSpecificValueProperty("TextAlignment", str1);
        str = str1[0];
        // The stored alignment is text in XML form and is converted to the int content alignment
        // kept in m_textAlignment. Serialize performs the reverse conversion.
        this.m_textAlignment = XmlContentAlignment.XmlContentAlignmentToContentAlignment(str);
        String[] str2 = new String[1];
        serial.GetSpecificProperty("LinkField", str2);
        this.m_strLinkField = str2[0];
        
        String[] str3 = new String[1];
        serial.GetSpecificProperty("DisplayFieldName", str3);
        this.m_strDisplayFieldName = str3[0];
        
        Boolean[] temp = new Boolean[1];
        serial.GetSpecificProperty("LabelIsLink", temp);
        this.m_bLabelIsLink = temp[0];
        
        String[] stringtemp = new String[1];
        serial.GetSpecificProperty("TextWhenEmpty", stringtemp);
        this.m_strTextWhenEmpty = stringtemp[0];
        
        String[] stringtemp2 = new String[1];
        serial.GetSpecificProperty("SelectExistingCommandText", stringtemp2);
        this.m_strSelectExistingCommandText = stringtemp2[0];
        
        String[] stringtemp3 = new String[1];
        serial.GetSpecificProperty("LinkExistingCommandText", stringtemp3);
        this.m_strLinkExistingCommandText = stringtemp3[0];
        
        String[] stringtemp4 = new String[1];
        serial.GetSpecificProperty("NewCommandText", stringtemp4);
        this.m_strNewCommandText = stringtemp4[0];
        
        String[] stringtemp5 = new String[1];
        serial.GetSpecificProperty("EditCommandText", stringtemp5);
        this.m_strEditCommandText = stringtemp5[0];
        
        String[] stringtemp6 = new String[1];
        serial.GetSpecificProperty("ClearCommandText", stringtemp6);
        this.m_strClearCommandText = stringtemp6[0];
        
        // The true in the first array is passed as the default value, so a definition without an
        // Ascending or AllowNew entry reads back as true. Only element 0 is passed, not the array
        // itself.
        Boolean[] bParms_1 = new Boolean[] {true};
        Boolean[] value = new Boolean[1];
        serial.GetSpecificProperty("Ascending", bParms_1[0], value);
        this.m_bAscending = value[0];
        
        Boolean[] bParms_2 = new Boolean[] {true};
        Boolean[] value2 = new Boolean[1];
        serial.GetSpecificProperty("AllowNew", bParms_2[0], value2);
        this.m_bAllowNew = value2[0];
        
        String[] stringtemp7 = new String[1];
        serial.GetSpecificProperty("SortOrder", stringtemp7);
        this.m_strSortOrder = stringtemp7[0];
        
        String[] stringtemp9 = new String[1];
        serial.GetSpecificProperty("SearchPanel", stringtemp9);
        this.m_strSearchPanelName = stringtemp9[0];
        
        String[] stringtemp10 = new String[1];
        serial.GetSpecificProperty("SearchResultLayout", stringtemp10);
        this.m_strSearchResultLayoutName = stringtemp10[0];
        String[] stringtemp11 = new String[1];
        serial.GetSpecificProperty("SearchResultForm", stringtemp11);
        this.m_strSearchResultFormName = stringtemp11[0];
        
        String[] stringtemp12 = new String[1];
        serial.GetSpecificProperty("SearchResultGrid", stringtemp12);
        this.m_strSearchResultGridName = stringtemp12[0];
        // Blank command texts and blank empty-text are replaced with default strings after
        // loading. This is why an empty value cannot survive a save and reload, while a non-empty
        // custom text always does. SetDefaultString dereferences the value, so it relies on the
        // serializer returning a non-null string for these properties.
        String[] str_temp = new String[] {this.m_strSelectExistingCommandText};
        this.SetDefaultString(str_temp, "选择己存在条目...");
        this.m_strSelectExistingCommandText = str_temp[0];
        String[] str_temp2 = new String[] {this.m_strLinkExistingCommandText};
        this.SetDefaultString(str_temp2, "链接到己存在条目...");
        this.m_strLinkExistingCommandText = str_temp2[0];
        String[] str_temp3 = new String[] {this.m_strNewCommandText};
        this.SetDefaultString(str_temp3, "新建条目...");
        this.m_strNewCommandText = str_temp3[0];
        String[] str_temp4 = new String[] {this.m_strEditCommandText};
        this.SetDefaultString(str_temp4, "编辑条目...");
        this.m_strEditCommandText = str_temp4[0];
        String[] str_temp5 = new String[] {this.m_strClearCommandText};
        this.SetDefaultString(str_temp5, "清除条目");
        this.m_strClearCommandText = str_temp5[0];
        String[] str_temp6 = new String[] {this.m_strTextWhenEmpty};
        this.SetDefaultString(str_temp6, "选择己存在项目");
        this.m_strTextWhenEmpty = str_temp6[0];
        // Each colour may be stored either as a plain string or as a rule. The helper returns the
        // rule and also writes the plain value back through the array.
        String[] str_temp7 = new String[] {this.m_strLinkColor};
        this.m_ruleLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "LinkColor", "LinkColor", str_temp7);
        this.m_strLinkColor = str_temp7[0];
        String[] str_temp8 = new String[] {this.m_strActiveLinkColor};
        this.m_ruleActiveLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "ActiveLinkColor", "ActiveLinkColor", str_temp8);
        this.m_strActiveLinkColor = str_temp8[0];
        String[] str_temp9 = new String[] {this.m_strVisitedLinkColor};
        this.m_ruleVisitedLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "VisitedLinkColor", "VisitedLinkColor", str_temp9);
        this.m_strVisitedLinkColor = str_temp9[0];
        String[] str_temp10 = new String[] {this.m_strDisabledLinkColor};
        this.m_ruleDisabledLinkColor = super.GetSpecificStringRuleOrSingleton(serial, "DisabledLinkColor", "DisabledLinkColor", str_temp10);
        this.m_strDisabledLinkColor = str_temp10[0];
        
        // The child container is fetched twice, once for the type check and once for the
        // assignment. When the entry is missing or of another type, the container built in the
        // constructor is kept.
        if (serial.GetGeneralChildProperty("ConstraintListDef", Type.GetType(ConstraintDefContainer.class.getName()),this) instanceof ConstraintDefContainer)
        {
        	this.m_ConstraintDefs = ((ConstraintDefContainer) serial.GetGeneralChildProperty("ConstraintListDef", Type.GetType(ConstraintDefContainer.class.getName()),this) );
        }
    }

    /**
     * Subscribes this control to changes that affect what it displays. These cover the linked
     * field, the relationship named in the field's LinkRelationship annotation, the four
     * link-colour rules and the constraints.
     */
    @Override
    public void RegisterNotifications()
    {
        super.RegisterNotifications();
        if (this.m_strLinkField != null)
        {
            FieldDef busObFieldDef = (FieldDef) super.get_Orchestrator().get_MetaDataRepository().GetBusObFieldDef(this.m_strLinkField);
            // An unknown link field is skipped silently, so no field or relationship notification
            // is registered for it.
            if (busObFieldDef != null)
            {
                super.get_Orchestrator().get_Notifier().RegisterNotification("UpdateControlDisplay", super.get_Id(), 
                		NotificationCategories.BuildSource("Field:", busObFieldDef.get_QualifiedName()), "");
                String annotationValue = busObFieldDef.GetAnnotationValue("LinkRelationship");
                if (annotationValue != null)
                {
                    super.get_Orchestrator().get_Notifier().RegisterNotification("UpdateControlDisplay", super.get_Id(), NotificationCategories.BuildSource("Relationship#Changed:", annotationValue), "");
                }
            }
        }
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

    /**
     * Writes the same keys that Deserialize reads. Keep the two methods in step when adding a
     * property.
     */
    @Override
    public DefSerializer Serialize(DefSerializer serial)
    {
        serial = super.Serialize(serial);
        serial.SetSpecificValueProperty("TextAlignment", XmlContentAlignment.ContentAlignmentToXmlContentAlignment(this.m_textAlignment));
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
        super.WriteSpecificStringRuleBasedProperty(serial, "LinkColor", this.m_ruleLinkColor, this.m_strLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "ActiveLinkColor", this.m_ruleActiveLinkColor, this.m_strActiveLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "VisitedLinkColor", this.m_ruleVisitedLinkColor, this.m_strVisitedLinkColor);
        super.WriteSpecificStringRuleBasedProperty(serial, "DisabledLinkColor", this.m_ruleDisabledLinkColor, this.m_strDisabledLinkColor);
        // An empty constraint container is not written at all. On load, the missing child then
        // leaves the constructor's empty container in place.
        if ((this.m_ConstraintDefs != null) && (this.m_ConstraintDefs.get_ConstraintCount() > 0))
        {
            serial.SetGeneralChildProperty(this.m_ConstraintDefs,Type.GetType(ConstraintDefContainer.class.getName()));
        }
        return serial;
    }

    /**
     * Replaces a zero-length value with strDefault in place. strValue[0] must not be null, or
     * length() throws.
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
        super.Validate(parentDef);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * Runs the base validation first, then checks each colour rule and the constraints. Messages
     * build up in the shared message list, and any error or warning makes the result false.
     * m_ConstraintDefs must not be null here.
     */
    @Override
    public Boolean Validate(IDefinition parentDef, IValidationSources valSource)
    {
        this.Validate(parentDef);
        super.Validate(m_ruleLinkColor, parentDef, valSource);
        super.Validate(m_ruleActiveLinkColor, parentDef, valSource);
        super.Validate(m_ruleDisabledLinkColor, parentDef, valSource);
        super.Validate(m_ruleVisitedLinkColor, parentDef, valSource);
        this.m_ConstraintDefs.Validate(this, valSource);
        return !super.get_MessageList().get_HasErrorsOrWarnings();
    }

    /**
     * An action is required only when the label is shown as a link.
     */
    @Override
    protected Boolean get_ActionRequired()
    {
        return this.m_bLabelIsLink;
    }

    public String get_ActiveLinkColor()
    {
        return this.m_strActiveLinkColor;
    }

    /**
     * Setting a plain colour replaces any existing rule with an instant value rule holding that
     * colour. The new rule is given this definition's edit mode so later edits to it are allowed.
     */
    public void set_ActiveLinkColor(String value)
    {
        ConfirmEditMode();
        this.m_strActiveLinkColor = value;
        this.m_ruleActiveLinkColor = RuleDef.CreateInstantValueRule(super.get_Orchestrator(), this.m_strActiveLinkColor);
        this.m_ruleActiveLinkColor.set_EditMode(get_EditMode());
        SetDefDirty(true);
    }

    public RuleDef get_ActiveLinkColorRule()
    {
        return this.m_ruleActiveLinkColor;
    }

    /**
     * Setting a rule directly leaves the plain colour string unchanged. UpdateRuleProperty is left
     * to reconcile it.
     */
    public void set_ActiveLinkColorRule(RuleDef value)
    {
        ConfirmEditMode();
        this.m_ruleActiveLinkColor = value;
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

    /**
     * Returns the live container, not a copy. Changes made through it do not mark the definition
     * dirty.
     */
    public ConstraintDefContainer get_ConstraintDefs()
    {
        return this.m_ConstraintDefs;
    }

    /**
     * Accepts null, but validation, reference correction and set_EditMode dereference the
     * container without checking.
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

    /**
     * Edit mode is passed down to every colour rule that exists and to the constraint container,
     * so that their own ConfirmEditMode checks match this control.
     */
    @Override
    public void set_EditMode(Boolean value)
    {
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

    /**
     * This control never supports a transparent background.
     */
    @Override
    public Boolean get_SupportsTransparentBackground()
    {
        return false;
    }

    public int get_TextAlignment()
    {
        return this.m_textAlignment;
    }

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
        return "AssociatedItemSelectorDef";
    }

    /**
     * Root element under which this control's specific properties are written and read.
     */
    @Override
    public String get_SerializeSpecificPropertyRoot()
    {
        return "AssociatedSelectorDetails";
    }

    /**
     * Tag names used in the serialized form. Serialize and Deserialize use string literals with
     * the same text, so a change here does not change the stored keys.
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
     * Names used to identify the purpose of each rule-backed property.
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
