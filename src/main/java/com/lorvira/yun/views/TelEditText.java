/*
 * Phone-number field that inserts a hyphen after the area code as the user types. A text watcher
 * appends the hyphen once the text equals a listed three-digit code, or reaches four characters
 * without one. It removes the hyphen again when deleting leaves it trailing. Two flags keep a
 * just-deleted hyphen from being added back at once.
 */
package com.lorvira.yun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorvira.yun.utils.L;

import java.util.Arrays;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class TelEditText extends EditText {
    public TelEditText(Context context) {
        super(context);
        init();
    }

    public TelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Prefixes that get their hyphen after three characters; any other prefix gets it after the
     * fourth.
     */
    String[] area_code = {"010", "021", "022", "023", "024", "025", "026", "027", "028", "029", "020"};

    private void init() {
        List<String> codeList = Arrays.asList(area_code);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.d("etTest",s.toString()+" length is "+s.length());

                // Example: typing 010 gives 010- and clears DELETE. The nested onTextChanged fired
                // by setText sees 010- while DELETE is still true, so it matches no branch.
                if (codeList.contains(s.toString())&&DELETE){
                    TelEditText.this.setText(s+"-");
                    // setText does not keep the cursor at the end, so it is placed after the
                    // hyphen.
                    TelEditText.this.setSelection(4);
                    DELETE = false;
                }
                // Re-arms the three-digit insertion once the text is shorter than a code, e.g.
                // after backspacing 010 down to 01.
                if (s.length()<3){
                    DELETE = true;
                }
                // Example: 1234 becomes 1234- with the cursor at 5.
                if (s.length() == 4&&!s.toString().contains("-")&&DELETE1){
                    TelEditText.this.setText(s+"-");
                    TelEditText.this.setSelection(5);//光标移动到最后一个

                    DELETE1 = false;
                }
                if (s.length()<4){
                    DELETE1 = true;
                }
                // Deleting back to a trailing hyphen, as in 010-5 to 010-, drops the hyphen too
                // and leaves 010 with the cursor at 3.
                if (s.length() == 4 && String.valueOf(s.charAt(3)).equals("-")&&!DELETE){
                    s.toString().replace("-","");
                    TelEditText.this.setText(String.valueOf(s.charAt(0))+String.valueOf(
                            s.charAt(1))+String.valueOf(s.charAt(2)));
                    TelEditText.this.setSelection(3);
                    DELETE =  false;
                }
                // Same for four characters: deleting 1234-5 back to 1234- leaves 1234.
                if (s.length() == 5 && String.valueOf(s.charAt(4)).equals("-")&&!DELETE1){
                    s.toString().replace("-","");
                    TelEditText.this.setText(String.valueOf(s.charAt(0))+String.valueOf(
                            s.charAt(1))+String.valueOf(s.charAt(2))+String.valueOf(s.charAt(3)));
                    TelEditText.this.setSelection(4);
                    DELETE1 =  false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * DELETE gates hyphen insertion after three characters and DELETE1 after four. Each is cleared
     * once it fires and re-armed when the text falls below three or four characters, so
     * backspacing over a hyphen doesn't add it back.
     */
    private boolean DELETE = true;
    private boolean DELETE1 = true;

}
