/*
 * Lays out up to two buttons, primary and secondary, from XML attributes, with an optional spacer
 * that can push them down, and absorbs any children declared in XML into its inflated root. The
 * constructor reads attributes into fields, then either data-binds view_button_layout and runs
 * setupViews, or in the layout editor inflates it plainly through inflateEditModeLayout.
 * setButtonText and createButtonParams serve both paths and the later setters. onFinishInflate
 * then reorders the buttons for reverseOrder and moves extra children into the root, putting the
 * button container last when alignChildren is 0.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.ViewButtonLayoutBinding;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ButtonLayout extends LinearLayout {

    // Handles to the bound buttons, assigned only at the end of setupViews, so they stay null in
    // edit mode and until the constructor reaches that point.
    public Button primaryButton;
    public Button secondaryButton;

    private ViewButtonLayoutBinding binding;

    // pushToBottom defaults to true and sets the spacer's visibility. reverseOrder defaults to
    // false; when set, it moves the secondary button last and flips which side gets its margin.
    private boolean pushToBottom;
    private boolean reverseOrder;

    private String primaryText;
    private String secondaryText;

    private boolean primaryEnabled;
    private boolean primaryAllCaps;
    private boolean secondaryAllCaps;

    // Pixel gap between the buttons, applied only as a margin on the secondary button.
    // getDimension returns a float and the cast truncates, so 16.5 becomes 16.
    private int contentSpacing;
    // alignChildren 0, the default, puts the button container after absorbed children. orientation
    // defaults to 0, which is LinearLayout.HORIZONTAL, and applies to the button container rather
    // than to this layout.
    private int alignChildren;
    private int orientation;

    public ButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewButtonLayout);
    }

    // Attributes resolve through styleAttr, which the two-argument constructor sets to
    // R.attr.viewButtonLayout so a theme can supply defaults. The array is recycled before any
    // view work.
    public ButtonLayout(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);

        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonLayout, styleAttr, 0);
        primaryText = attrArray.getString(R.styleable.ButtonLayout_primary);
        secondaryText = attrArray.getString(R.styleable.ButtonLayout_secondary);
        pushToBottom = attrArray.getBoolean(R.styleable.ButtonLayout_pushToBottom, true);
        primaryAllCaps = attrArray.getBoolean(R.styleable.ButtonLayout_primaryAllCaps, true);
        primaryEnabled = attrArray.getBoolean(R.styleable.ButtonLayout_primaryEnabled, true);
        reverseOrder = attrArray.getBoolean(R.styleable.ButtonLayout_reverseOrder, false);
        secondaryAllCaps = attrArray.getBoolean(R.styleable.ButtonLayout_secondaryAllCaps, true);
        alignChildren = attrArray.getInteger(R.styleable.ButtonLayout_alignChildren, 0);
        orientation = attrArray.getInteger(R.styleable.ButtonLayout_orientation, 0);
        attrArray.recycle();

        contentSpacing = (int) context.getResources().getDimension(R.dimen.content_spacing);

        // The binding is inflated unattached and added by setupViews once configured. Edit mode
        // creates no binding, which setOrientation and onFinishInflate check for.
        if (isInEditMode()) {
            inflateEditModeLayout();
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_button_layout, this, false);
            setupViews();
        }
    }

    // The flag is stored even without buttons, and setButtonText reapplies it whenever the primary
    // text is set.
    public void setPrimaryEnabled(boolean enabled) {
        this.primaryEnabled = enabled;
        if (primaryButton != null) {
            primaryButton.setEnabled(this.primaryEnabled);
        }
    }

    private void setupViews() {
        // With neither text set, root and spacer are hidden. They stay hidden because
        // setButtonText only shows them again for a non-empty text.
        if (TextUtils.isEmpty(primaryText) && TextUtils.isEmpty(secondaryText)) {
            binding.getRoot().setVisibility(GONE);
            binding.buttonSpacer.setVisibility(GONE);
        }

        // Button width, weight and margins depend on orientation, so the params are rebuilt here
        // instead of coming from the layout file.
        binding.buttonContainer.setOrientation(orientation);
        binding.primaryButton.setLayoutParams(createButtonParams(orientation, false));
        binding.secondaryButton.setLayoutParams(createButtonParams(orientation, true));

        if (!pushToBottom) {
            binding.buttonSpacer.setVisibility(GONE);
        }

        setButtonText(binding.primaryButton, primaryText, true);
        setButtonText(binding.secondaryButton, secondaryText, false);

        // Added in the constructor, ahead of any XML children, which inflation adds after the
        // constructor returns; onFinishInflate relies on this.
        addView(binding.getRoot());

        primaryButton = binding.primaryButton;
        secondaryButton = binding.secondaryButton;
    }

    // An empty or null text hides the button. Otherwise the button is shown and gets the all-caps
    // flag for its role, and the primary also gets primaryEnabled. Outside edit mode a non-empty
    // text also shows the root and sets the spacer from pushToBottom, undoing the hiding in
    // setupViews when text arrives later through setPrimary or setSecondary.
    private void setButtonText(Button button, CharSequence text, boolean primary) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(GONE);
        } else {
            button.setVisibility(VISIBLE);
            button.setText(text);
            button.setAllCaps((primary && primaryAllCaps) || (!primary && secondaryAllCaps));
            if (primary) {
                button.setEnabled(primaryEnabled);
            }
            // Edit mode has no binding, so there inflateEditModeLayout handles the root and
            // spacer.
            if (!isInEditMode()) {
                binding.getRoot().setVisibility(VISIBLE);
                binding.buttonSpacer.setVisibility(pushToBottom ? VISIBLE : GONE);
            }
        }
    }

    // Vertical gives full width at the default button height. Horizontal gives width 0 with weight
    // 1, so two visible buttons split the row equally.
    private LinearLayout.LayoutParams createButtonParams(int orientation, boolean secondary) {
        LinearLayout.LayoutParams buttonParams;

        if (orientation == LinearLayout.VERTICAL) {
            buttonParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.button_height_default));
        } else {
            buttonParams = new LinearLayout.LayoutParams(
                    0,
                    (int) getResources().getDimension(R.dimen.button_height_default), 1);
        }

        // Only the secondary button gets spacing. Example with contentSpacing 16: horizontal gives
        // margins (0,0,16,0), a right gap, or (16,0,0,0) once reverseOrder has moved it after the
        // primary. Vertical gives a bottom gap (0,0,0,16) or a top gap (0,16,0,0).
        if (secondary) {
            if (reverseOrder) {
                buttonParams.setMargins(orientation == LinearLayout.HORIZONTAL ? contentSpacing : 0, orientation == LinearLayout.VERTICAL ? contentSpacing : 0, 0, 0);
            } else {
                buttonParams.setMargins(0, 0, orientation == LinearLayout.HORIZONTAL ? contentSpacing : 0, orientation == LinearLayout.VERTICAL ? contentSpacing : 0);
            }
        }

        return buttonParams;
    }

    // Inflates for the layout editor without data binding and finds views by id. When both texts
    // are empty, forcing pushToBottom to false hides the spacer as well. The local button
    // variables shadow the public fields, which stay null.
    private void inflateEditModeLayout() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_button_layout, this, false);

        if (TextUtils.isEmpty(primaryText) && TextUtils.isEmpty(secondaryText)) {
            rootView.setVisibility(GONE);
            pushToBottom = false;
        }

        rootView.findViewById(R.id.button_spacer).setVisibility(pushToBottom ? VISIBLE : GONE);

        View buttonLayout = rootView.findViewById(R.id.button_container);
        Button primaryButton = (Button) buttonLayout.findViewById(R.id.button_primary);
        Button secondaryButton = (Button) buttonLayout.findViewById(R.id.button_secondary);

        primaryButton.setLayoutParams(createButtonParams(orientation, false));
        secondaryButton.setLayoutParams(createButtonParams(orientation, true));

        setButtonText(primaryButton, primaryText, true);
        setButtonText(secondaryButton, secondaryText, false);

        addView(rootView);
    }

    // Runs after the children declared in XML have been added.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        boolean isDirty = false;

        // The same container either way; edit mode has no binding, so it is found by id.
        LinearLayout buttonContainer = isInEditMode() ? (LinearLayout) findViewById(R.id.button_container) : binding.buttonContainer;

        // Removing and re-adding the secondary button puts it last in the container, after the
        // primary.
        if (reverseOrder) {
            if (isInEditMode()) {
                View secondaryButton = buttonContainer.findViewById(R.id.button_secondary);
                buttonContainer.removeView(secondaryButton);
                buttonContainer.addView(secondaryButton);
            } else {
                binding.buttonContainer.removeView(secondaryButton);
                binding.buttonContainer.addView(secondaryButton);
            }
            isDirty = true;
        }

        // More than one child means children were declared in XML besides the root added in the
        // constructor.
        if (getChildCount() > 1) {
            ViewGroup rootView;

            if (isInEditMode()) {
                rootView = (ViewGroup) findViewById(R.id.button_root);
            } else {
                rootView = (ViewGroup) binding.getRoot();
            }

            // Example: children are [root, A, B]. At i=1, A is moved and i drops back. B, now at
            // index 1, is moved next, leaving only the root.
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v.getId() != rootView.getId()) {
                    removeView(v);
                    rootView.addView(v);
                    // the following child has moved into this index
                    i--;
                }
            }

            // With alignChildren 0 the button container moves to the end of the root, after the
            // absorbed children. Other values leave it where the layout file put it.
            if (alignChildren == 0) {
                rootView.removeView(buttonContainer);
                rootView.addView(buttonContainer);
            }

            isDirty = true;
        }

        // Layout is redone only when views were actually moved.
        if (isDirty) {
            invalidate();
            requestLayout();
        }
    }

    // Once bound, only the button container is reoriented and its button params rebuilt; this
    // layout's own orientation is left unchanged.
    @Override
    public void setOrientation(int orientation) {
        // The base constructor and edit mode call this before or without binding.
        if (binding == null) {
            super.setOrientation(orientation);
            return;
        }
        binding.buttonContainer.setOrientation(orientation);
        binding.primaryButton.setLayoutParams(createButtonParams(orientation, false));
        binding.secondaryButton.setLayoutParams(createButtonParams(orientation, true));
    }

    // Both setters route through setButtonText on the public button fields, so a non-empty text
    // shows the button and its root, and an empty text hides the button.
    public void setPrimary(CharSequence primary) {
        setButtonText(primaryButton, primary, true);
    }

    public void setSecondary(CharSequence secondary) {
        setButtonText(secondaryButton, secondary, false);
    }

}
