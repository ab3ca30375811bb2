/*
 * Widget model deserialized by Gson through the SerializedName fields. It extends NewsItems with
 * sub-sections, a level-one section, navigation mode and load tracking. getCurrentSection lazily
 * picks the first sub-section, or else the level-one section. getSectionL1 builds the level-one
 * section from uid, defaulturl, tn and name once both uid and defaulturl are non-empty, and caches
 * it. Any current section whose template is empty gets the template "mixed". The state, current
 * index and loading index are plain fields that callers set to follow loading and selection.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public class MixedWidgetData extends NewsItems {

  private static final String TAG = "MixedWidgetData";

  /**
   * JSON values "tabs" and "dropdown"; getNavMode treats a null field as TABS.
   */
  public enum NavMode {
    @SerializedName("tabs")
    TABS,

    @SerializedName("dropdown")
    DROPDOWN
  }

  /**
   * Starts at INITIALIZED; hasToLoadDefaultItems can only be true in that state.
   */
  public enum State {
    INITIALIZED,
    LOADING,
    LOADED,
    FAILED
  }

  private Sections.Section currentSection;
  private int currentSectionIndex;

  @SerializedName("defaulturl")
  private String defaultUrl;

  private int loadingSectionIndex;
  private String name;

  /**
   * Accepts both "navType" and "navtype" keys from JSON.
   */
  @SerializedName(value = "navType", alternate = {"navtype"})
  private NavMode navMode;

  private boolean persistUserChoice;

  @SerializedName("uid")
  private String sectionId;

  private Sections.Section sectionL1;
  private State state = State.INITIALIZED;
  private boolean syncWithNavigation;

  /**
   * Starts as "mixed"; this value is copied into the level-one section that translateToSection
   * builds.
   */
  @SerializedName("tn")
  private String template = "mixed";

  /**
   * Fills the template only when it is empty, so a section's own template is kept.
   */
  private void setCurrentSectionTemplate() {
    if(currentSection!=null && TextUtils.isEmpty(currentSection.getTemplate()))
      currentSection.setTemplate("mixed");
  }

  private Sections.Section translateToSection() {
    // Section is an inner class of Sections, so it needs an enclosing Sections instance to be
    // created.
    Sections.Section section = new Sections().new Section();
    section.setSectionId(this.getSectionId());
    section.setDefaulturl(this.getDefaultUrl());
    section.setTemplate(this.getTemplate());
    section.setName(this.getName());
    return section;
  }

  /**
   * Once a section is chosen it stays until setCurrentSection replaces it. If there are no
   * sub-sections and no level-one section, the result is null and the choice is tried again on the
   * next call.
   */
  public Sections.Section getCurrentSection() {
    if (currentSection == null) {
      if (hasSubsections()) {
        currentSection = getSectionItems().get(0);
      } else if (getSectionL1() != null) {
        currentSection = getSectionL1();
      }
      setCurrentSectionTemplate();
    }
    return currentSection;
  }

  public int getCurrentSectionIndex() {
    return currentSectionIndex;
  }

  public String getDefaultUrl() {
    return defaultUrl;
  }

  public int getLoadingSectionIndex() {
    return loadingSectionIndex;
  }

  public String getName() {
    return name;
  }

  public NavMode getNavMode() {
    return navMode == null ? NavMode.TABS : navMode;
  }

  public String getSectionId() {
    return sectionId;
  }

  public Sections.Section getSectionL1() {
    // Built only when both sectionId and defaultUrl are non-empty, then cached; setSectionL1 can
    // replace the cached value.
    if (sectionL1 == null && !TextUtils.isEmpty(sectionId) &&
        !TextUtils.isEmpty(defaultUrl)) {
      sectionL1 = translateToSection();
    }
    return sectionL1;
  }

  public State getState() {
    return state;
  }

  public String getTemplate() {
    return template;
  }

  @Override
  public boolean hasSubsections() {
    return getSectionItems() != null && !getSectionItems().isEmpty();
  }

  public boolean hasToLoadDefaultItems() {
    // Example: state INITIALIZED, no items and defaultUrl "u" gives true; once state moves to
    // LOADING, or any item exists, it gives false. Evaluating it may also initialise
    // currentSection through getCurrentSection.
    return state == State.INITIALIZED
        && (getArrlistItem() == null || getArrlistItem().isEmpty())
        && (!TextUtils.isEmpty(defaultUrl) || getCurrentSection() != null);
  }

  public boolean isCurrentSectionL1() {
    // Compares object identity, not section ids, so it holds when the current section is the same
    // instance as sectionL1, for example when getCurrentSection fell back to the level-one
    // section.
    return currentSection == sectionL1;
  }

  public boolean isSyncWithNavigation() {
    return syncWithNavigation;
  }

  public boolean isToPersistUserChoice() {
    return persistUserChoice;
  }

  public boolean isToShowDropDown() {
    // Without sub-sections, neither a dropdown nor tabs is shown, whatever the nav mode.
    return hasSubsections() && getNavMode() == NavMode.DROPDOWN;
  }

  public boolean isToShowTabs() {
    return hasSubsections() && getNavMode() == NavMode.TABS;
  }

  @Override
  public void setCurrentSection(Sections.Section currentSection) {
    this.currentSection = currentSection;
    setCurrentSectionTemplate();
  }

  public void setCurrentSectionIndex(int currentSectionIndex) {
    this.currentSectionIndex = currentSectionIndex;
    Log.d(TAG, "setCurrentSectionIndex: " + currentSectionIndex+" name-"+name);
  }

  public void setDefaultUrl(String defaultUrl) {
    this.defaultUrl = defaultUrl;
  }

  public void setLoadingSectionIndex(int loadingSectionIndex) {
    this.loadingSectionIndex = loadingSectionIndex;
    Log.d(TAG, "setLoadingSectionIndex: " + loadingSectionIndex+" name-"+this.name);
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNavMode(NavMode navMode) {
    this.navMode = navMode;
  }

  public void setPersistUserChoice(boolean persistUserChoice) {
    this.persistUserChoice = persistUserChoice;
  }

  public void setSectionL1(Sections.Section sectionL1) {
    this.sectionL1 = sectionL1;
  }

  public void setState(State state) {
    this.state = state;
  }

  public void setSyncWithNavigation(boolean syncWithNavigation) {
    this.syncWithNavigation = syncWithNavigation;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public boolean shouldBeVisible() {
    // True only when the widget has at least one news item.
    return getArrlistItem() != null && getArrlistItem().size() != 0;
  }
}
