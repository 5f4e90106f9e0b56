/*
 * Holds the user-center operation reply: a required error code plus optional lists of third-party,
 * interest, other and function sections, a coin info block, a creation section and a sign-up
 * action bar. readFrom decodes tags 0 to 7 in ascending order. writeTo emits the same tags but
 * leaves out each null reference field, so a reply built with only errCode encodes as tag 0 alone.
 * Every reference field starts as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterOperationResponse extends JceStruct
{
  public static ActionBarInfo cache_signUpInfo;
  public static UserCenterCreationSection cache_creationSection;
  public static ArrayList<UserCenterInterestSection> cache_interestSections;
  public static ArrayList<UserCenterInterestSection> cache_otherSections;
  public static ArrayList<UserCenterThirdSection> cache_thirdSections;
  public static VCoinInfo cache_vCoinInfo;
  public static ArrayList<UserCenterThirdSection> cache_functionSections;
  public UserCenterCreationSection creationSection = null;
  public int errCode = 0;
  public ArrayList<UserCenterInterestSection> interestSections = null;
  public ArrayList<UserCenterInterestSection> otherSections = null;
  public ArrayList<UserCenterThirdSection> thirdSections = null;
  public VCoinInfo vCoinInfo = null;
  public ActionBarInfo signUpInfo = null;
  public ArrayList<UserCenterThirdSection> functionSections = null;
  
  /**
   * Builds the static type templates that readFrom uses. Each list template gets exactly one
   * element, whose class tells the stream what to build for every entry, and the struct templates
   * are plain empty instances. The block runs once per class load, and the templates are shared by
   * all instances.
   */
  static
  {
    cache_thirdSections = new ArrayList();
    UserCenterThirdSection thirdSection = new UserCenterThirdSection();
    cache_thirdSections.add(thirdSection);
    cache_interestSections = new ArrayList();
    UserCenterInterestSection interestSection = new UserCenterInterestSection();
    cache_interestSections.add(interestSection);
    cache_vCoinInfo = new VCoinInfo();
    cache_otherSections = new ArrayList();
    // A new instance is made for the other-sections template, so the two interest-section list
    // templates do not share one element object.
    interestSection = new UserCenterInterestSection();
    cache_otherSections.add(interestSection);
    cache_creationSection = new UserCenterCreationSection();
    cache_signUpInfo = new ActionBarInfo();
    cache_functionSections = new ArrayList();
    thirdSection = new UserCenterThirdSection();
    cache_functionSections.add(thirdSection);
  }
  
  public UserCenterOperationResponse() {}
  
  public UserCenterOperationResponse(int errCode, ArrayList<UserCenterThirdSection> thirdSections, ArrayList<UserCenterInterestSection> interestSections, VCoinInfo vCoinInfo, ArrayList<UserCenterInterestSection> otherSections, UserCenterCreationSection creationSection, ActionBarInfo signUpInfo, ArrayList<UserCenterThirdSection> functionSections)
  {
    this.errCode = errCode;
    this.thirdSections = thirdSections;
    this.interestSections = interestSections;
    this.vCoinInfo = vCoinInfo;
    this.otherSections = otherSections;
    this.creationSection = creationSection;
    this.signUpInfo = signUpInfo;
    this.functionSections = functionSections;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Tag 0 is read as required, so a stream that lacks it fails to decode. The current errCode is
    // passed as the default and selects the int overload.
    this.errCode = stream.read(this.errCode, 0, true);
    this.thirdSections = ((ArrayList)stream.read(cache_thirdSections, 1, false));
    this.interestSections = ((ArrayList)stream.read(cache_interestSections, 2, false));
    this.vCoinInfo = ((VCoinInfo)stream.read(cache_vCoinInfo, 3, false));
    this.otherSections = ((ArrayList)stream.read(cache_otherSections, 4, false));
    this.creationSection = ((UserCenterCreationSection)stream.read(cache_creationSection, 5, false));
    this.signUpInfo = ((ActionBarInfo)stream.read(cache_signUpInfo, 6, false));
    this.functionSections = ((ArrayList)stream.read(cache_functionSections, 7, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // errCode is a primitive and is always written. Each reference tag below is written only when
    // non-null, and the tag numbers stay fixed even when earlier tags are left out.
    stream.write(this.errCode, 0);
    if (this.thirdSections != null) {
      stream.write(this.thirdSections, 1);
    }
    if (this.interestSections != null) {
      stream.write(this.interestSections, 2);
    }
    if (this.vCoinInfo != null) {
      stream.write(this.vCoinInfo, 3);
    }
    if (this.otherSections != null) {
      stream.write(this.otherSections, 4);
    }
    if (this.creationSection != null) {
      stream.write(this.creationSection, 5);
    }
    if (this.signUpInfo != null) {
      stream.write(this.signUpInfo, 6);
    }
    if (this.functionSections != null) {
      stream.write(this.functionSections, 7);
    }
  }
}
